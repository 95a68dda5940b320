package qlocker.common.utils;

import android.widget.TextView;

// SKELETON
public final class ClockUpdater {

    public ClockUpdater(TextView time, boolean timeFormat, TextView date, String dateFormat) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void setTimeFormat(boolean timeFormat) {
    }

    public void setDateFormat(String dateFormat) {
    }
}
