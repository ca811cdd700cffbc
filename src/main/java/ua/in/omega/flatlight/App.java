package ua.in.omega.flatlight;

import android.app.Application;
import android.content.Intent;

import com.d.a.z;

import ua.in.omega.flatlight.a.CameraFlashlight;
import ua.in.omega.flatlight.a.FlashController;
import ua.in.omega.flatlight.b.FastBlinker;
import ua.in.omega.flatlight.b.PatternBlinker;
import ua.in.omega.flatlight.b.SlowBlinker;
import ua.in.omega.flatlight.util.LightPreferences;

/**
 * One instance per process holds the lazily created flash controller and blinkers, so ShakeService
 * and the activities share the same controller and its on/off state.
 */
public class App extends Application {

    private boolean hasFlash;
    private FlashController detector;
    private PatternBlinker torch;
    private SlowBlinker screen;
    private FastBlinker settings;

    /**
     * MainActivity calls this again after the camera permission is granted, so the cached support
     * flag is recomputed.
     */
    public void refreshHasFlash() {
        if ( null == this.detector ) {
            this.detector = new CameraFlashlight();
        }
        this.hasFlash = this.detector.isSupported();
    }

    public boolean hasFlash() {
        return this.hasFlash;
    }

    /**
     * ShakeService toggles the controller returned here, the same instance refreshHasFlash
     * checks.
     */
    public synchronized FlashController getDetector() {
        if ( null == this.detector ) {
            this.detector = new CameraFlashlight();
        }
        return this.detector;
    }

    public PatternBlinker getTorch() {
        if ( null == this.torch ) {
            this.torch = new PatternBlinker();
        }
        return this.torch;
    }

    public SlowBlinker getScreen() {
        if ( null == this.screen ) {
            this.screen = new SlowBlinker();
        }
        return this.screen;
    }

    public FastBlinker getSettings() {
        if ( null == this.settings ) {
            this.settings = new FastBlinker();
        }
        return this.settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any error from z.a is swallowed so startup still reaches the service check below.
        try {
            z.a(this, "YOUR_API_KEY");
        } catch ( Throwable e ) {}
        this.refreshHasFlash();
        // On every process start, the service is started or stopped to match the saved preference.
        if ( LightPreferences.isShakeEnabled(this) ) {
            this.startService(new Intent(this, ShakeService.class));
        } else {
            this.stopService(new Intent(this, ShakeService.class));
        }
    }
}
