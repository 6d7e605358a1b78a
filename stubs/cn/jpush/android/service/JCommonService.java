/*
 * Stand-in for JPush (cn.jpush.android.service). Why: not served on Maven Central.
 * What it does: the service the app extends (jpush.JPushCustomService) so the push SDK can keep a
 * process alive and bind to it. Here it is a plain started/bound Service that stays up until
 * stopped; binding answers a Binder that hands back the service.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    public class LocalBinder extends Binder {
        public JCommonService getService() {
            return JCommonService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
