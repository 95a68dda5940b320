/*
 * Lock-screen layer that puts the foreground in the middle page of a ViewPager, using
 * LockPagerAdapter as both its adapter and its page listener. setLocked switches a touch listener
 * on or off and returns to the middle page when locking.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockLayer extends LockerLayer implements View.OnTouchListener {

    private ViewPager pager;

    PagerLockLayer(Locker locker, ViewGroup nonlocked, View foreground) {

        super(locker);

        pager = new ViewPager(locker.mContext);

        LockPagerAdapter adapter = new LockPagerAdapter(this, foreground);

        pager.setAdapter(adapter);
        // Starts on the middle page without animation, so no scroll toward an unlocking page is
        // reported.
        pager.setCurrentItem(1, false);
        pager.setOnPageChangeListener(adapter);

        nonlocked.addView(pager);
    }

    @Override
    final void setLocked(boolean locked) {

        if (locked) {
            pager.setOnTouchListener(null);
            // Snaps back to the foreground page on lock, so the next swipe starts from the middle
            // again.
            pager.setCurrentItem(1, false);
        } else {
            pager.setOnTouchListener(this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning true marks each touch handled, so the pager's own onTouchEvent does not run
        // for it while this listener is set.
        return true;
    }
}
