package qlocker.common.utils;

import android.content.Context;

// SKELETON
public final class DateFormatUtils {

    public static String[] getDateFormats(Context context) {
        return new String[]{"x"};
    }
}
