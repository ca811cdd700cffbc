/*
 * Posts one toggle and sleeps 200 ms per pulse, giving 2.5 on/off cycles per second.
 */
package ua.in.omega.flatlight.b;

public class FastBlinker extends Blinker {

    @Override
    public void pulse() {

        try {
            getHandler().post(getToggleTask());
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
