package app.recording;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch to the current TouchRouter target; the host argument is not kept.
 */
public class GestureTouchListener implements View.OnTouchListener {
    public GestureTouchListener(GestureHost host) {
    }

    // Dokunma olaylarını dinler ve işlemek için kullanılacak metot.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        TouchTarget target = TouchRouter.current;
        if (target != null) {
            target.dispatch(event);                // Bu dokunma olayının dağıtımını dispatch yöntemiyle başlatır.
        }
        // Returning false lets the view's own touch handling continue.
        return false;                              // Dokunma olayı tüketilmez.
    }
}
