package com.ez.door.lock.screen.pattern;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * While it runs, the system keyguard is disabled and the screen turning off brings up the lock
 * screen (MainActivity).
 */
public class MyService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lock = new Intent(context, MainActivity.class);
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // enableKeyGuard in onDestroy needs the lock taken here.
        StaticData.disableKeyGuard(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        StaticData.enableKeyGuard();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
