/*
 * Registers a receiver for ACTION_BATTERY_CHANGED in start() and removes it in stop(), passing
 * each update to the view as a percent and a charging flag.
 */
package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Feeds the battery broadcast into a BatteryView between start() and stop().
 */
public final class BatteryWidget {

    public final BatteryView view;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // FULL counts as charging, so a full battery on the charger keeps its bolt.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Example: level 45 of scale 50 gives 90; integer division rounds down, so 1 of 3
            // gives 33.
            view.setBattery(level * 100 / scale, status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL);
        }
    };

    public BatteryWidget(BatteryView view) {
        this.view = view;
    }

    public void start() {
        // For a sticky broadcast, registerReceiver returns the last intent, or null if there is
        // none.
        Intent battery = view.getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The sticky broadcast comes back at once, so the level shows before the next change.
        if (battery != null) {
            receiver.onReceive(view.getContext(), battery);
        }
    }

    public void stop() {
        // Must follow start(); unregistering a receiver that is not registered throws.
        view.getContext().unregisterReceiver(receiver);
    }
}
