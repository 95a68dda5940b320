package com.mellefen.letters.lockscreen.newedition;

import android.support.v4.view.ViewPager;
import android.support.v4.view.aq;
import android.support.v4.view.by;
import android.view.View;
import android.view.ViewGroup;

/**
 * Three fixed pages: blank, foreground, blank. The array is never rebuilt, so positions stay
 * within 0 to 2.
 */
final class LockPagerAdapter extends aq implements by {

    private View[] pages = new View[3];
    final PagerLockLayer owner;

    public LockPagerAdapter(PagerLockLayer owner, View foreground) {

        super();
        this.owner = owner;

        pages[0] = new View(owner.locker3.mContext);
        pages[1] = foreground;
        pages[2] = new View(owner.locker3.mContext);
    }

    @Override
    public final int getCount() {

        return pages.length;
    }

    @Override
    public final Object a(View container, int position) {

        // Returns the page view itself as its key, which a(View, Object) compares by identity.
        View view = pages[position];

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public final void a(ViewGroup container, Object object) {

        container.removeView((View) object);
    }

    @Override
    public final boolean a(View view, Object object) {

        return view == (View) object;
    }

    @Override
    public final void a(int position, float positionOffset) {

        // Unlocks for any report at position 2, or at position 0 with an offset of 0 or less. This
        // may be called more than once during a swipe.
        if (position == 0 && positionOffset <= 0
                || position == 2) {
            owner.locker3.unlock();
        }
    }
}
