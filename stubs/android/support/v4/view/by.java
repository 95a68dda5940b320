package android.support.v4.view;

/**
 * Stand-in bridge: the name under which LockPagerAdapter meets support-v4's
 * ViewPager.OnPageChangeListener. a(position, offset) is the page-scrolled report.
 */
public interface by extends ViewPager.OnPageChangeListener {

    void a(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset);
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
