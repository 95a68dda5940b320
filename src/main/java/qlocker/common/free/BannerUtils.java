/*
 * Builds a vertical layout with a ListView above an ad view for a given ad unit. The list carries
 * the framework's list id; the ad view carries R.id.ad_view, which findAdView later looks up.
 */
package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.mellefen.letters.lockscreen.newedition.R;

/**
 * The content of a settings screen with a banner: the preference list above the ad.
 */
public final class BannerUtils {

    public static View createBannerLayout(Activity activity, String adUnitId) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        ListView list = new ListView(activity);
        // android.R.id.list is the id a list-based activity such as PreferenceActivity looks up,
        // so its list lands in this view.
        list.setId(android.R.id.list);
        // A height of 0 with weight 1 gives the list all the height that remains once the ad view
        // has its wrapped height.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        AdView adView = new AdView(activity);
        adView.setId(R.id.ad_view);
        adView.setAdUnitId(adUnitId);
        layout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static AdView findAdView(Activity activity) {
        // Returns null when the activity's content holds no view with R.id.ad_view.
        return (AdView) activity.findViewById(R.id.ad_view);
    }
}
