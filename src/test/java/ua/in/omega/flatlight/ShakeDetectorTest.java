package ua.in.omega.flatlight;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/** ShakeDetector's rules: speed threshold, 500 ms window, 200 ms gate, one-second hold-off. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ua.in.omega.flatlight") // the detector's clock is then Robolectric's
public class ShakeDetectorTest {
    private final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication());
    private int shakes;
    private float level;

    @Before
    public void setUp() {
        detector.setListener(() -> shakes++);
        feed(300, 0, 0, 0); // first sample: quiet, sets the reference values
    }

    private void feed(long afterMs, float x, float y, float z) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMs));
        detector.onSensorChanged(SensorEventBuilder.newBuilder(acc, new float[] {x, y, z}).build());
    }

    private void jolt(long afterMs) {
        level = 1000 - level;
        feed(afterMs, level, 0, 0);
    }

    @Test
    public void onlyASummedChangeAboveThresholdCounts() {
        feed(240, 19, 0, 0); // change 19 over 240 ms: speed 792
        feed(240, 0, 0, 0);
        feed(240, 19, 0, 0);
        assertEquals(0, shakes);
        feed(240, 26, 7, 6); // summed change 20 (no axis over 7): speed 833
        feed(240, 19, 0, 0);
        feed(240, 26, 7, 6);
        assertEquals(1, shakes);
    }

    @Test
    public void gapOver500msSinceLastJoltRestartsCount() {
        jolt(240);
        jolt(501); // restarts: count 1
        jolt(500); // exactly 500: kept, count 2
        assertEquals(0, shakes);
        jolt(240);
        assertEquals(1, shakes);
    }

    @Test
    public void sampleWithin200msOfLastAcceptedIsIgnored() {
        jolt(240);
        jolt(240);
        feed(200, 1000, 0, 0); // strong, but 200 ms after the last accepted: neither counted nor kept
        assertEquals(0, shakes);
        jolt(1); // same value, 201 ms after the last accepted
        assertEquals(1, shakes);
    }

    @Test
    public void joltsWithinOneSecondOfTriggerCountButDoNotFire() {
        jolt(240);
        jolt(240);
        jolt(240);
        assertEquals(1, shakes);
        jolt(240);
        jolt(240);
        jolt(240);
        jolt(280); // count 4, exactly 1000 ms after the trigger
        assertEquals(1, shakes);
        jolt(240); // past the hold-off the kept count fires at once
        assertEquals(2, shakes);
    }
}
