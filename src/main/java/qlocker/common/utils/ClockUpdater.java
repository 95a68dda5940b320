/*
 * Formats the current time and date into two TextViews in update. update runs on start, on each
 * registered broadcast, and whenever either format is set. start registers a receiver on the time
 * view's context for minute ticks, clock changes and time-zone changes. stop unregisters it, so
 * stop must follow a start.
 */
package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current time and date in two TextViews and, between start() and stop(), keeps them
 * current: each minute, and when the clock or the time zone is changed.
 */
public final class ClockUpdater {

    private final TextView time;
    private final TextView date;
    /**
     * true selects "HH:mm" and false "h:mm". The 12-hour form has no AM/PM marker, so 13:05 shows
     * "1:05".
     */
    private boolean timeFormat;
    private String dateFormat;

    private final BroadcastReceiver ticker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    /**
     * @param timeFormat true for 24-hour time
     * @param dateFormat a position in DateFormatUtils.getDateFormats, as a decimal string
     */
    public ClockUpdater(TextView time, boolean timeFormat, TextView date, String dateFormat) {
        this.time = time;
        this.timeFormat = timeFormat;
        this.date = date;
        this.dateFormat = dateFormat;
    }

    public void start() {
        // Draws at once, since the first ACTION_TIME_TICK may be up to a minute away.
        update();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // stop unregisters through this same context. Calling stop without a matching start makes
        // unregisterReceiver throw IllegalArgumentException.
        time.getContext().registerReceiver(ticker, filter);
    }

    public void stop() {
        time.getContext().unregisterReceiver(ticker);
    }

    public void setTimeFormat(boolean timeFormat) {
        this.timeFormat = timeFormat;
        update();
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        update();
    }

    private void update() {
        Date now = new Date();
        // A new formatter is built on each update, so Locale.getDefault() is read each time; 14:07
        // shows "14:07" or "2:07".
        time.setText(new SimpleDateFormat(timeFormat ? "HH:mm" : "h:mm", Locale.getDefault()).format(now));
        date.setText(DateFormatUtils.format(dateFormat, now));
    }
}
