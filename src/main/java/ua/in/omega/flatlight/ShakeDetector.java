/*
 * Turns accelerometer readings into shake events. create() builds and registers a detector and
 * returns null when registration fails; onSensorChanged then samples at most every 200 ms, counts
 * sharp changes that follow each other within 500 ms, and on the third calls
 * ShakeListener.onShake, with at least 1000 ms between calls. stop() unregisters.
 */
package ua.in.omega.flatlight;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometer;

    // change state
    private long lastTimeMs;
    /**
     * These start at -1 and lastTimeMs at 0, so the first sample is divided by a huge interval,
     * gives a near-zero speed and only seeds these values.
     */
    private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;

    // shake
    private int shakeCount = 0;
    private long lastShakeTime;
    private long lastTriggerTime;
    private Context context;
    private ShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public static ShakeDetector create(Context context) {
        ShakeDetector detector = new ShakeDetector(context);

        if (!detector.start()) {
            return null;
        }

        return detector;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean supported;

        // If registerListener refuses, for example when there is no default accelerometer, the
        // listener is unregistered and false is returned.
        if (sensorManager == null) {
            supported = false;
        } else if (!sensorManager
                .registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)) {
            sensorManager.unregisterListener(this, accelerometer);
            supported = false;
        } else {
            supported = true;
        }

        return supported;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, accelerometer);
            // Nulling the manager makes a second stop() a no-op; start() fetches it again.
            sensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastShakeTime;

            // More than 500 ms since the last counted shake restarts the count, so each counted
            // sample must follow the previous one within 500 ms.
            if (diffTime > 500) {
                shakeCount = 0;
            }

            // only allow one update every 200ms.
            diffTime = (currentTime - lastTimeMs);

            if (diffTime > 200) {
                lastTimeMs = currentTime;
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // Change in the summed axes divided by the elapsed ms, times 10000; e.g. a sum
                // change of 24 over 250 ms gives 24 / 250 * 10000 = 960, above 800, so it counts,
                // while 20 over 250 ms gives exactly 800 and does not.
                float speed =
                        Math.abs(x + y + z - lastX - lastY - lastZ) / diffTime * 10000;

                if (speed > 800) {
                    ++shakeCount;

                    // Inside the 1000 ms cooldown the count keeps growing, so the first strong
                    // sample after the cooldown fires at once.
                    if (shakeCount >= 3 && (currentTime - lastTriggerTime > 1000)) {
                        lastTriggerTime = currentTime;
                        shakeCount = 0;

                        if (listener != null) {
                            listener.onShake();
                        }
                    }

                    lastShakeTime = currentTime;
                }

                lastX = sensorEvent.values[0];
                lastY = sensorEvent.values[1];
                lastZ = sensorEvent.values[2];
            }
        }
    }
}
