/*
 * ViewPager that can be locked against swipes and that swallows an IllegalArgumentException thrown
 * while intercepting touches.
 */
package com.melnonex.manga.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is refused when the pager is locked, and also when the superclass throws
        // IllegalArgumentException; in that case the stack trace is printed.
        if (!locked)
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Short-circuits, so a locked pager never passes the event to ViewPager.
        return !locked && super.onTouchEvent(ev);
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
