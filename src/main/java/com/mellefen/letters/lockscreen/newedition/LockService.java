/*
 * Keeps a screen-off receiver registered from onCreate to onDestroy and locks on each broadcast. A
 * fresh Locker is built for every lock, so its sound setting and unlock layer are read anew each
 * time.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Shows the lock screen each time the screen goes off. Started by the settings screen.
 */
public final class LockService extends Service {

    private Locker locker;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Checks the previous Locker, so a screen-off while the lock screen is up never stacks
            // a second window.
            if (locker == null || !locker.isLocked()) {
                locker = new Locker(LockService.this);
                locker.lock();
            }
        }
    };

    @Override
    public void onCreate() {

        super.onCreate();
        // Screen-off can only reach a receiver registered in code, not one declared in the
        // manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Asks the system to recreate the service after it is killed, which registers the receiver
        // again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
