/*
 * SOS page that flashes either the camera flash or the screen in the pattern of the PatternBlinker
 * returned by App.getTorch(). The blinker calls onStateChanged, which switches the flash or paints
 * the screen white or black, depending on which button is selected; onClick keeps the two buttons
 * mutually exclusive and stops the blinker before each switch. Setup runs in onCreateView when
 * LightPreferences.isClosedEnabled is true and in onResume when it is false; teardown runs in
 * onPause or onDestroy under the same split, skipping configuration changes.
 */
package ua.in.omega.flatlight;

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
import ua.in.omega.flatlight.b.PatternBlinker;
import ua.in.omega.flatlight.a.FlashController;
import ua.in.omega.flatlight.util.LightPreferences;

public class SosFragment extends Fragment
        implements View.OnClickListener, BlinkListener {
    private View cameraButton;
    private View screenButton;
    private PatternBlinker sosController;
    private ViewGroup screenBackground;
    private FlashController flashController;
    private boolean flashEnabled;

    /**
     * Idle look while nothing flashes: the SOS background and, from API 21, its dark status bar
     * colour.
     */
    private void setSosColors() {
        screenBackground.setBackgroundResource(R.color.colorSos);

        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorSosDark));
        }
    }

    /**
     * Screen-mode phase: white background and status bar when on, black when off.
     */
    private void setScreenColor(boolean on) {
        int color = android.R.color.black;

        if (on) {
            color = android.R.color.white;
        }

        screenBackground.setBackgroundResource(color);

        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * 1 forces full brightness; -1 returns control to the system brightness setting.
     */
    private void setScreenBrightness(boolean on) {
        float screenBrightness = -1f;

        if (on) {
            screenBrightness = 1f;
        }

        // change screen brightness
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = screenBrightness;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorSosDark));
        }

        View fragmentView = inflater.inflate(R.layout.fragment_sos, container, false);

        cameraButton = fragmentView.findViewById(R.id.camera);
        cameraButton.setOnClickListener(this);
        screenButton = fragmentView.findViewById(R.id.screen);
        screenButton.setOnClickListener(this);
        screenBackground = (ViewGroup) fragmentView.findViewById(R.id.screen_background);

        // Only saved state is read here; no fragment arguments are consulted.
        if (savedInstanceState != null) {
            cameraButton.setSelected(savedInstanceState.getBoolean("is_flash"));
            screenButton.setSelected(savedInstanceState.getBoolean("is_screen"));
        }

        flashEnabled = LightPreferences.isClosedEnabled(getContext());

        if (flashEnabled) {
            App app = (App) getActivity().getApplication();

            if (app.hasFlash()) {
                flashController = app.getDetector();

                // turn on flash if button is selected
                flashController.setForeground(cameraButton.isSelected());
            } else {
                cameraButton.setEnabled(false);
                cameraButton.setVisibility(View.INVISIBLE);
            }

            setSosColors();

            // create controller to sos
            sosController = app.getTorch();
            sosController.setListener(this);

            // The blinker runs when either button is selected; in screen mode the camera button is
            // hidden and brightness is maxed, since the two modes exclude each other.
            if (screenButton.isSelected() || cameraButton.isSelected()) {
                // show sos pattern
                sosController.start();

                if (screenButton.isSelected()) {
                    cameraButton.setVisibility(View.INVISIBLE);
                    setScreenBrightness(true);
                }
            }
        }

        return fragmentView;
    }

    /**
     * top is the blinker's on or off phase. The flash follows it only when a controller exists, so
     * a device without flash skips that branch; the screen alternates white and black.
     */
    @Override
    public void onStateChanged(boolean top) {
        // change camera light
        if (cameraButton.isSelected() && flashController != null) {
            if (top) {
                flashController.turnOn();
            } else {
                flashController.turnOff();
            }
        }

        // change screen color
        if (screenButton.isSelected()) {
            setScreenColor(top);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_flash", cameraButton.isSelected());
        outState.putBoolean("is_screen", screenButton.isSelected());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera) {
            v.setSelected(!v.isSelected());

            if (v.isSelected()) {
                // Switching from screen to camera first stops the blinker and restores the idle
                // look, so start() below runs on a stopped blinker.
                if (screenButton.isSelected()) {
                    sosController.stop();
                    screenButton.setSelected(false);
                    setScreenBrightness(false);
                    setSosColors();
                }

                // When start() reports false the selection is undone; the listener is attached
                // only after a successful start.
                if (!sosController.start()) {
                    v.setSelected(false);
                } else {
                    sosController.setListener(this);
                }
            } else {
                // Detach, stop, then force the flash off, since with the listener gone no off
                // phase can reach onStateChanged.
                sosController.setListener(null);
                sosController.stop();
                flashController.turnOff();
            }
        } else if (v.getId() == R.id.screen) {
            v.setSelected(!v.isSelected());

            if (v.isSelected()) {
                // Switching from camera to screen stops the blinker and turns the flash off before
                // the screen pattern starts.
                if (cameraButton.isSelected()) {
                    sosController.stop();
                    cameraButton.setSelected(false);
                    flashController.turnOff();
                }

                if (!sosController.start()) {
                    v.setSelected(false);
                } else {
                    setScreenBrightness(true);
                    sosController.setListener(this);

                    cameraButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // Leaving screen mode restores system brightness and the idle colours, and shows
                // the camera button again only if flash hardware left it enabled.
                sosController.setListener(null);
                sosController.stop();

                setScreenBrightness(false);
                setSosColors();

                if (cameraButton.isEnabled()) {
                    cameraButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        flashEnabled = LightPreferences.isClosedEnabled(getContext());

        if (!flashEnabled) {
            App app = (App) getActivity().getApplication();

            if (app.hasFlash()) {
                flashController = app.getDetector();

                // turn on flash if button is selected
                flashController.setForeground(cameraButton.isSelected());
            } else {
                cameraButton.setEnabled(false);
                cameraButton.setVisibility(View.INVISIBLE);
            }

            setSosColors();

            // create controller to sos
            sosController = app.getTorch();
            sosController.setListener(this);

            // Same start-up as in onCreateView, run here when the preference is false.
            if (screenButton.isSelected() || cameraButton.isSelected()) {
                // show sos pattern
                sosController.start();

                if (screenButton.isSelected()) {
                    cameraButton.setVisibility(View.INVISIBLE);
                    setScreenBrightness(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!flashEnabled) {
            // Before API 11 every pause tears down; from 11 on a rotation skips the release and
            // stop, though the listener is detached either way.
            if ((Build.VERSION.SDK_INT >= 11 && !getActivity().isChangingConfigurations())
                    || Build.VERSION.SDK_INT < 11) {
                if (flashController != null) {
                    flashController.release();
                }
                sosController.stop();

                setScreenBrightness(false);
                // The screen is left black, not in the SOS idle colours; onResume repaints those
                // only when the preference is false.
                setScreenColor(false);
            }

            sosController.setListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirror of onPause for the preference being true.
        if (flashEnabled) {
            if ((Build.VERSION.SDK_INT >= 11 && !getActivity().isChangingConfigurations())
                    || Build.VERSION.SDK_INT < 11) {
                if (flashController != null) {
                    flashController.release();
                }
                sosController.stop();

                setScreenBrightness(false);
                setScreenColor(false);
            }

            sosController.setListener(null);
        }
    }
}
