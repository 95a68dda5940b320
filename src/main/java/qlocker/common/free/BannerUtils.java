package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

// SKELETON
public final class BannerUtils {

    public static View createBannerLayout(Activity activity, String adUnitId) {
        ListView list = new ListView(activity);
        list.setId(android.R.id.list);
        return list;
    }

    public static AdView findAdView(Activity activity) {
        return null;
    }
}
