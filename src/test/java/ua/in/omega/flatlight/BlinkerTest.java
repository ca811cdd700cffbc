package ua.in.omega.flatlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.in.omega.flatlight.b.FastBlinker;

/** Blinker start/stop rules and the dropped tick without a listener. */
@RunWith(RobolectricTestRunner.class)
public class BlinkerTest {

    private final FastBlinker blinker = new FastBlinker();
    private final List<Boolean> ticks = new ArrayList<>();

    private static void tick(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOnlyWhenIdleAndAgainAfterStop() throws Exception {
        blinker.setListener(ticks::add);
        assertTrue(blinker.start());
        assertFalse(blinker.start());
        tick(100);
        blinker.stop();
        tick(100);
        int seen = ticks.size();
        tick(300);
        assertEquals(seen, ticks.size());
        assertTrue(blinker.start());
        blinker.stop();
    }

    @Test
    public void tickWithoutListenerIsDropped() throws Exception {
        blinker.start();
        tick(100);
        blinker.setListener(ticks::add);
        tick(200);
        blinker.stop();
        assertEquals(true, ticks.get(0));
    }
}
