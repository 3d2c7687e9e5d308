/*
 * Records each touch event's view into TouchBuffer.touches, then may pass the event to a wrapped
 * listener.
 */
package app.recording;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TouchForwarder implements View.OnTouchListener {
    public final View.OnTouchListener delegate;
    public int touchSource;
    public TouchForwarder(View.OnTouchListener delegate, int source) {
        this.delegate = delegate;
        touchSource = source;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View  view, MotionEvent event) {
        try {
            // A down event starts a new gesture, so the shared list is replaced instead of
            // appended to.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                TouchBuffer.touches = new ArrayList();
            }

            TouchRecord touchRecord = new TouchRecord(view);
            touchRecord.source = touchSource;
            TouchBuffer.touches.add(touchRecord);
            boolean ret = false;
            // Calls the delegate only when the stack frame at depth 3 belongs to the View class,
            // and returns its result. Otherwise the event is not consumed.
            if (this.delegate != null && Thread.currentThread().getStackTrace()[3].getClassName().equals(View.class.getName())) {
                ret = this.delegate.onTouch(view, event);
            }

            return ret;
        } catch (Exception e) {
            return false;
        }
    }
}
