/*
 * Lets the user drag the frame by changing its translation while taps still reach its children.
 * onInterceptTouchEvent records each gesture's down point and takes over only once the finger
 * moves past the touch slop. After that, onTouchEvent shifts the view by each step between raw
 * points, sharing lastX and lastY with the intercept.
 */
package com.melmeria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating panel that the user can drag around; taps still reach its children.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getRawX();
            downY = lastY = event.getRawY();
        }
        // Raw screen coordinates are used because translation moves the view, so coordinates local
        // to it would shift under the finger.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
