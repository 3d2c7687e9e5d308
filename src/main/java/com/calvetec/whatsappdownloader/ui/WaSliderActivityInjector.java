package com.calvetec.whatsappdownloader.ui;

/**
 * The component returned by generatedComponent() is cast to this type before injecting.
 */
public interface WaSliderActivityInjector {
  void injectWaSliderActivity(WaSliderActivity activity);
}
