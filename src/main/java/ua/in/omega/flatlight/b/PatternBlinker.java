/*
 * Blinks an SOS pattern, one full pattern per pulse.
 */
package ua.in.omega.flatlight.b;

import android.os.Handler;

public class PatternBlinker extends Blinker {

    private void shortFlash() throws InterruptedException {
        Handler handler = getHandler();
        handler.post(getToggleTask());
        Thread.sleep(500);
    }

    private void longFlash() throws InterruptedException {
        Handler handler = getHandler();
        handler.post(getToggleTask());
        Thread.sleep(1500);
    }

    @Override
    public void pulse() {

        //
        // sos pattern
        //
        try {
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            Thread.sleep(1000);
            longFlash();
            shortFlash();
            longFlash();
            shortFlash();
            longFlash();
            shortFlash();
            Thread.sleep(1000);
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            shortFlash();
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
