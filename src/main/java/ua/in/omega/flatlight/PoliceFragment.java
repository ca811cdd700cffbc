/*
 * Two-colour flashing page. Selecting the screen button starts the FastBlinker from
 * App.getSettings() and maxes screen brightness; each onStateChanged from the blinker then swaps
 * which half of the screen is coloured. onResume fetches the blinker, reattaches this fragment and
 * restarts it if the button was selected; onPause stops it and resets brightness and colours
 * unless the activity is only changing configuration.
 */
package ua.in.omega.flatlight;

import android.graphics.Color;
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
import ua.in.omega.flatlight.b.FastBlinker;

public class PoliceFragment extends Fragment
        implements View.OnClickListener, BlinkListener {
    private View screenButton;
    private View topLayout;
    private View bottomLayout;
    private FastBlinker flickerController;

    /**
     * true colours the top half and blackens the bottom, false the reverse. The status bar takes
     * the top colour with its HSV value scaled by 0.715, e.g. a value of 1.0 becomes 0.715; while
     * the top is black the value stays 0 and the bar is black.
     */
    private void setPoliceColors(boolean top) {
        int colorTop;
        int colorBottom;

        if (top) {
            colorTop = R.color.colorPoliceTop;
            colorBottom = android.R.color.black;
        } else {
            colorTop = android.R.color.black;
            colorBottom = R.color.colorPoliceBottom;
        }

        topLayout.setBackgroundResource(colorTop);
        bottomLayout.setBackgroundResource(colorBottom);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();

            float[] hsv = new float[3];
            Color.colorToHSV(ContextCompat.getColor(getContext(), colorTop), hsv);
            hsv[2] *= 0.715f;
            window.setStatusBarColor(Color.HSVToColor(hsv));
        }
    }

    /**
     * 1 forces full brightness; -1 hands brightness back to the system setting.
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
            Window window = getActivity().getWindow();
            float[] hsv = new float[3];
            Color.colorToHSV(ContextCompat.getColor(getContext(), R.color.colorPoliceTop), hsv);
            hsv[2] *= 0.715f;
            window.setStatusBarColor(Color.HSVToColor(hsv));
        }

        View fragmentView = inflater.inflate(R.layout.fragment_police, container, false);

        screenButton = fragmentView.findViewById(R.id.screen);
        screenButton.setOnClickListener(this);
        topLayout = fragmentView.findViewById(R.id.layout_top);
        bottomLayout = fragmentView.findViewById(R.id.layout_bottom);

        // Only the selection is restored here; the blinker is restarted in onResume, and the
        // halves are not painted until the first state change.
        if (savedInstanceState != null) {
            screenButton.setSelected(savedInstanceState.getBoolean("is_screen"));
        }

        return fragmentView;
    }

    @Override
    public void onStateChanged(boolean on) {
        // Ignored while the button is unselected, so a late callback cannot repaint an idle
        // screen.
        if (screenButton.isSelected()) {
            setPoliceColors(on);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_screen", screenButton.isSelected());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.screen) {
            v.setSelected(!v.isSelected());

            if (v.isSelected()) {
                flickerController.start();
                setScreenBrightness(true);
                flickerController.setListener(this);
            } else {
                // The listener is removed before stop, so no state change reaches this fragment
                // during the stop; the halves keep whatever colours they last had.
                flickerController.setListener(null);
                flickerController.stop();
                setScreenBrightness(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        App app = (App) getActivity().getApplication();

        // The blinker is fetched and the listener reattached on every onResume(), because onPause()
        // always detaches it.
        flickerController = app.getSettings();
        flickerController.setListener(this);

        if (screenButton.isSelected()) {
            flickerController.start();

            if (screenButton.isSelected()) {
                setScreenBrightness(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Before API 11 isChangingConfigurations is unavailable, so every pause stops and resets;
        // from 11 on a rotation skips that, while the listener is still detached below.
        if ((Build.VERSION.SDK_INT >= 11 && !getActivity().isChangingConfigurations())
                || Build.VERSION.SDK_INT < 11) {
            flickerController.stop();

            setScreenBrightness(false);
            setPoliceColors(false);
        }

        flickerController.setListener(null);
    }
}
