/*
 * Every touch that reaches the RecyclerView goes through onInterceptTouchEvent into one
 * GestureDetector. A tap shows up there through the detector's return value. A long press arrives
 * later through the detector's own callback. The listener never takes events away from the list.
 */
package welvirex.motivationalstories;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView's rows into ClickListener calls: a tap calls onClick and a long
 * press onLongClick, each with the row's view and its adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OtherApps.ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OtherApps.ClickListener clickListener) {
        this.clickListener = clickListener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report true on a
        // tap's closing ACTION_UP, and that true is what triggers onClick. After a long press the
        // detector does not report the release as a tap, so onClick is not also called.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false lets the list keep scrolling and lets its rows go on receiving the
        // events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
