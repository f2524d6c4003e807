// Stand-in for the SwipeToLoadLayout library (not served by any registry): a frame that calls its
// OnRefreshListener when the user pulls down while its content is at the top.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private OnTouchListener onTouchListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean pulled;
    private final int pullDistance;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    /**
     * Each event goes first to the OnTouchListener set on the layout (true consumes it); then the
     * layout judges the pull, which refreshes at most once from finger down to finger up.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onTouchListener != null && onTouchListener.onTouch(this, event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && event.getY() - downY > pullDistance
                && refreshEnabled && !refreshing && onRefreshListener != null && !contentCanScrollUp()) {
            pulled = true;
            refreshing = true;
            onRefreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean contentCanScrollUp() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && content.canScrollVertically(-1);
    }
}
