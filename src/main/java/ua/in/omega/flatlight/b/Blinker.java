/*
 * Runs pulse() in a loop on its own background thread while active. Subclasses post toggleTask to
 * a handler on the main looper, so listener callbacks and state flips happen on the main thread.
 * start() resets state to true and spawns a thread only when none is running, returning true just
 * then; stop() clears active and interrupts the thread to cut its current sleep short.
 */
package ua.in.omega.flatlight.b;

import android.os.Handler;
import android.os.Looper;

public abstract class Blinker implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());

    BlinkListener listener;

    boolean state = true;

    private final Runnable toggleTask = new BlinkToggler(this);

    private boolean running;

    private boolean active;

    private Thread thread;

    public Blinker() {
        // for subclasses
    }

    public void setListener(BlinkListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        boolean wasRunning = true;
        if (!running) {
            wasRunning = false;
            state = true;
            running = true;
            active = true;
            thread = new Thread(this);
            thread.start();
        }
        return !wasRunning;
    }

    public void stop() {
        active = false;
        if (thread != null)
            thread.interrupt();
    }

    public Handler getHandler() {
        return handler;
    }

    public Runnable getToggleTask() {
        return toggleTask;
    }

    @Override
    public void run() {
        while (active) {
            pulse();
        }
        running = false;
    }

    protected abstract void pulse();
}
