/*
 * Pager adapter with three pages: a blank view, the foreground, then another blank view. It also
 * listens for page scrolls. PagerLockLayer opens on the middle page, so a swipe to either blank
 * page calls locker.unlock.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Fixed at three pages. Index 1 is the foreground, and indexes 0 and 2 are empty placeholders.
     */
    private View[] pages = new View[3];
    final PagerLockLayer owner;

    public LockPagerAdapter(PagerLockLayer owner, View foreground) {

        super();
        this.owner = owner;

        pages[0] = new View(owner.locker.mContext);
        pages[1] = foreground;
        pages[2] = new View(owner.locker.mContext);
    }

    @Override
    public final int getCount() {

        return pages.length;
    }

    @Override
    public final Object instantiateItem(View container, int position) {

        // Returns the page view itself as its key, which isViewFromObject compares by identity.
        View view = pages[position];

        ((ViewPager) container).addView(view, 0);

        // The view doubles as its own key, so isViewFromObject can compare by identity.
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {

        return view == (View) object;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // position is the leftmost visible page. A swipe left reports position 0 with an offset
        // falling toward 0, and offset 0 means page 0 fills the screen. A swipe right reaches
        // position 2. The && binds tighter than ||.
        if (position == 0 && positionOffset <= 0
                || position == 2) {
            owner.locker.unlock();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
