/*
 * Posts one toggle and sleeps 500 ms per pulse, giving one on/off cycle per second.
 */
package ua.in.omega.flatlight.b;

public class SlowBlinker extends Blinker {

    @Override
    public void pulse() {

        try {
            getHandler().post(getToggleTask());
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
