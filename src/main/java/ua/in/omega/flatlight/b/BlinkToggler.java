/*
 * Posted to the main thread on each pulse; reports the blinker's current state to its listener,
 * then flips it.
 */
package ua.in.omega.flatlight.b;

class BlinkToggler implements Runnable {

    final Blinker blinker;

    BlinkToggler(Blinker blinker) {
        this.blinker = blinker;
    }

    @Override
    public void run() {
        if (blinker.listener != null) {
            blinker.listener.onStateChanged(blinker.state);
            blinker.state = !blinker.state;
        }
    }
}
