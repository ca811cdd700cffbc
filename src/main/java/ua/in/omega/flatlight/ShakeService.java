package ua.in.omega.flatlight;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ua.in.omega.flatlight.a.FlashController;

/**
 * Owns the shake detector. Each shake flips the flash controller shared through App.
 */
public class ShakeService extends Service implements ShakeListener {

    private ShakeDetector sensor;

    @Override
    public void onShake() {
        FlashController detector = ((App)this.getApplication()).getDetector();
        if (detector.isOn()) {
            detector.turnOff();
        } else {
            detector.turnOn();
        }
        Log.d("logtag", "on Shake !!!! + " + detector.isOn());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("logtag", "service onCreate");
        // A null detector stops the service at once, and onDestroy then skips stop().
        this.sensor = ShakeDetector.create((Context) this);
        if ( null != this.sensor ) {
            this.sensor.setListener(this);
        } else {
            this.stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ( null != this.sensor ) {
            this.sensor.stop();
        }
        Log.d("logtag", "service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d("logtag", "service onStartCommand " + flags + " " + startId);
        // START_STICKY makes the system recreate the service after it is killed. The intent is
        // unused here, so a null intent does no harm.
        return START_STICKY;
    }
}
