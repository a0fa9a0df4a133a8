// Compile-only stand-in for the library type that the merged body of
// PreferenceActionHandler.handleTouch names; no job reaches it.
package app.fastscroll;

import android.graphics.Rect;
import android.view.View;

public final class FastScroller {
    public boolean enabled;
    public boolean dragging;
    public View track;
    public View handle;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragStartOffset;
    public int offset;
    public int touchSlop;
    public int handleHeight;

    /**
     * Each method here only throws UnsupportedOperationException, where a working fast scroller
     * would measure, hit-test or scroll.
     */
    public Rect getBounds() {
        throw new UnsupportedOperationException();
    }

    public boolean isTouched(View view, float x, float y) {
        throw new UnsupportedOperationException();
    }

    public void scrollTo(int offset) {
        throw new UnsupportedOperationException();
    }

    public void setDragging(boolean dragging) {
        throw new UnsupportedOperationException();
    }
}
