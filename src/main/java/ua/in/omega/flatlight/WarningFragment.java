/*
 * Shows a warning screen that a tap switches into a blinking mode. A SlowBlinker obtained from the
 * App posts on/off states back to onStateChanged, which repaints the background and status bar
 * between the warning color and black while the screen brightness is forced to maximum. The
 * selected flag of screenView is the only on/off state: it is saved in the Bundle, restored in
 * onCreateView, and read again in onResume(), which reattaches the listener and restarts blinking.
 * onPause() detaches the listener and stops blinking unless the activity is only being recreated
 * for a configuration change.
 */
package ua.in.omega.flatlight;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import ua.in.omega.flatlight.b.BlinkListener;
import ua.in.omega.flatlight.b.SlowBlinker;

public class WarningFragment extends Fragment implements View.OnClickListener, BlinkListener {

    /**
     * Tap target whose selected flag records whether blinking is on; the blink callback and
     * onResume() both read it.
     */
    private View screenView;

    private ViewGroup backgroundView;

    /**
     * Taken from App.getScreen() on every onResume(), then shared by onClick and onPause().
     */
    private SlowBlinker blinker;

    /**
     * Repaints the idle look: warning background, plus the darker warning status bar color on
     * Lollipop and later, the only versions where setStatusBarColor exists.
     */
    private void applyWarningTheme() {
        backgroundView.setBackgroundResource(R.color.colorWarning);
        Activity parent = getActivity();
        Window window = parent.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorWarningDark));
    }

    /**
     * Background and status bar get the same color, warning when on and black when off, so the
     * whole screen flashes together.
     */
    private void applyScreenColor(boolean on) {
        int color = on ? R.color.colorWarning : android.R.color.black;
        backgroundView.setBackgroundResource(color);
        Activity parent = getActivity();
        Window window = parent.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * true forces full panel brightness for this window only; false returns the window to the
     * system brightness setting.
     */
    private void setBrightness(boolean max) {
        float level = max ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL :
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        Activity parent = getActivity();
        Window window = parent.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = level;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity parent = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            parent.getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorWarningDark));

        View view = inflater.inflate(R.layout.fragment_warning, container, false);

        screenView = view.findViewById(R.id.screen);
        screenView.setOnClickListener(this);
        backgroundView = (ViewGroup) view.findViewById(R.id.screen_background);

        // Only the selection of the screen view is restored; the key must match the one written in
        // onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            // restore ui state
            screenView.setSelected(savedInstanceState.getBoolean("is_screen"));
        }

        return view;
    }

    /**
     * Runs on the main thread through the blinker's handler. The selected check drops toggles that
     * arrive after blinking was switched off, which would otherwise leave the idle screen black.
     */
    @Override
    public void onStateChanged(boolean on) {
        if (screenView.isSelected())
            applyScreenColor(on);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("is_screen", screenView.isSelected());

    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.screen) {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                blinker.start();
                setBrightness(true);
                blinker.setListener(this);
            } else {
                // Detaching first means toggles still queued on the main thread are skipped, since
                // the toggler does nothing without a listener; the idle theme is then painted over
                // whichever color was last shown.
                blinker.setListener(null);
                blinker.stop();
                setBrightness(false);
                applyWarningTheme();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The hosting activity's application must be an App, or this cast throws.
        App app = (App) getActivity().getApplication();

        applyWarningTheme();

        // blinker is assigned only here; onClick and onPause() use it without a null check.
        blinker = app.getScreen();
        blinker.setListener(this);

        // Restarts blinking after recreation or a return to the foreground when the selection says
        // it was on; start() does nothing if the blink thread is still running.
        if (screenView.isSelected()) {
            blinker.start();
            if (screenView.isSelected())
                setBrightness(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On Honeycomb and later a configuration change such as rotation skips this block, so
        // blinking carries on into the recreated fragment; earlier versions lack
        // isChangingConfigurations() and always stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !getActivity().isChangingConfigurations()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            blinker.stop();
            setBrightness(false);
            applyScreenColor(false);
        }
        // Detached in every case, so no callback reaches this fragment while it is paused;
        // onResume() attaches it again.
        blinker.setListener(null);
    }
}
