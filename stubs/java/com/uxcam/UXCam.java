// Stand-in for UXCam's com.uxcam.UXCam (served by no registry): events are dropped.
package com.uxcam;

import java.util.Map;

public class UXCam {
    public static void logEvent(String eventName, Map<String, ?> properties) {
    }
}
