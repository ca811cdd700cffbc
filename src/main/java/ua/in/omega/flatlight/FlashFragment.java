/*
 * Steady-light page that can light the camera flash, the screen, or both. newInstance records the
 * wanted mode in the arguments; onCreateView restores the button selection from saved state, or
 * else from those arguments, and when LightPreferences.isClosedEnabled is true it fetches the
 * FlashController from App and applies the screen light. onResume repeats that setup when the
 * preference is false and otherwise relights a selected flash. onPause calls release when the
 * preference is false and onDestroy when it is true, both skipping configuration changes.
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

import ua.in.omega.flatlight.a.FlashController;
import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

public class FlashFragment extends Fragment implements View.OnClickListener {
    private FlashController flashController;
    private View cameraButton;
    private View screenButton;
    private ViewGroup screenBackground;
    private boolean flashEnabled;

    /**
     * Exactly one flag is stored: SCREEN sets "screen", and every other mode, CAMERA included,
     * sets "camera"; onCreateView reads them only when there is no saved state.
     */
    public static FlashFragment newInstance(LightMode mode) {
        Bundle bundle = new Bundle();

        if (mode == LightMode.SCREEN) {
            bundle.putBoolean("screen", true);
        } else {
            bundle.putBoolean("camera", true);
        }

        FlashFragment fragment = new FlashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * On gives white at brightness 1 and hides the camera button; off sets brightness -1, which
     * hands it back to the system setting, and shows the button again only if it is still enabled,
     * so a device without flash keeps it hidden.
     */
    private void setScreenLight(boolean on) {
        int colorBackground;
        float screenBrightness = -1f;

        if (on) {
            colorBackground = android.R.color.white;
            screenBrightness = 1f;
            cameraButton.setVisibility(View.INVISIBLE);
        } else {
            if (cameraButton.isEnabled()) {
                cameraButton.setVisibility(View.VISIBLE);
            }
            colorBackground = R.color.colorFlash;
        }

        screenBackground.setBackgroundResource(colorBackground);

        // change screen brightness
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = screenBrightness;
        window.setAttributes(params);
        // setStatusBarColor exists only from API 21; the flash background maps to its dark
        // variant, while white keeps the bar white.
        if (Build.VERSION.SDK_INT >= 21) {
            int colorStatus = colorBackground == R.color.colorFlash ?
                    R.color.colorFlashDark : colorBackground;
            window.setStatusBarColor(ContextCompat.getColor(getContext(), colorStatus));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorFlashDark));
        }

        View fragmentView = inflater.inflate(R.layout.fragment_flash, container, false);

        cameraButton = fragmentView.findViewById(R.id.camera);
        cameraButton.setOnClickListener(this);

        screenButton = fragmentView.findViewById(R.id.screen);
        screenButton.setOnClickListener(this);
        screenBackground = (ViewGroup) fragmentView.findViewById(R.id.screen_background);

        // Saved state wins over arguments, so a recreated page keeps what the user toggled rather
        // than the mode it was opened with.
        if (savedInstanceState != null) {
            cameraButton.setSelected(savedInstanceState.getBoolean("is_flash"));
            screenButton.setSelected(savedInstanceState.getBoolean("is_screen"));
        } else if (getArguments() != null) {
            if (getArguments().getBoolean("screen")) {
                screenButton.setSelected(true);
            }

            if (getArguments().getBoolean("camera")) {
                cameraButton.setSelected(true);
            }
        }

        flashEnabled = LightPreferences.isClosedEnabled(getContext());

        if (flashEnabled) {
            App app = (App) getActivity().getApplication();

            if (app.hasFlash()) {
                flashController = app.getDetector();

                // turn on flash if button is selected
                boolean isFlash = flashController.isOn();

                // A selected button with the flash still off asks for setForeground(true); a flash
                // that already reports on marks the button selected, so the page shows a torch
                // left burning.
                if (cameraButton.isSelected() && !isFlash) {
                    flashController.setForeground(true);
                }

                if (isFlash) {
                    cameraButton.setSelected(true);
                }
            } else {
                // With no flash hardware the button is disabled as well as hidden, which
                // setScreenLight checks before showing it again.
                cameraButton.setEnabled(false);
                cameraButton.setVisibility(View.INVISIBLE);
            }

            setScreenLight(screenButton.isSelected());
        }

        return fragmentView;
    }

    /**
     * Only marks the screen button; the light itself follows the next
     * setScreenLight(screenButton.isSelected()) call. Before onCreateView has run the button is
     * null and the call does nothing.
     */
    public void selectScreen() {
        if (screenButton != null) {
            screenButton.setSelected(true);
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
        // Each click flips the selection first and then acts on the new state: the camera button
        // calls turnOn or turnOff, and the screen button repaints through setScreenLight.
        if (v.getId() == R.id.camera) {
            v.setSelected(!v.isSelected());

            if (v.isSelected()) {
                flashController.turnOn();
            } else {
                flashController.turnOff();
            }
        } else if (v.getId() == R.id.screen) {
            v.setSelected(!v.isSelected());
            setScreenLight(v.isSelected());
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
                boolean isFlash = flashController.isOn();

                if (cameraButton.isSelected()) {
                    flashController.setForeground(true);
                }

                if (isFlash) {
                    cameraButton.setSelected(true);
                }
            } else {
                cameraButton.setEnabled(false);
                cameraButton.setVisibility(View.INVISIBLE);
            }

            setScreenLight(screenButton.isSelected());
        } else if (cameraButton.isSelected()) {
            if (flashController != null && !flashController.isOn()) {
                flashController.turnOn();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!flashEnabled) {
            // Before API 11 isChangingConfigurations is unavailable, so every pause releases; from
            // 11 on a rotation skips the release. After a real pause the camera button is cleared.
            if ((Build.VERSION.SDK_INT >= 11 && !getActivity().isChangingConfigurations())
                    || Build.VERSION.SDK_INT < 11) {
                if (flashController != null) {
                    flashController.release();
                }

                cameraButton.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (flashEnabled) {
            if ((Build.VERSION.SDK_INT >= 11 && !getActivity().isChangingConfigurations())
                    || Build.VERSION.SDK_INT < 11) {
                if (flashController != null) {
                    flashController.release();
                }
            }
        }
    }
}
