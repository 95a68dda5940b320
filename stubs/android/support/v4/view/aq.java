package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in bridge: the name under which LockPagerAdapter meets support-v4's PagerAdapter. Each
 * short method stands for the PagerAdapter call it is handed on from.
 */
public abstract class aq extends PagerAdapter {

    /** instantiateItem */
    public abstract Object a(View container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, Object object);

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a((View) container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }
}
