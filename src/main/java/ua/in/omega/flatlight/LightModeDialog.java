/*
 * Dialog for choosing whether the light comes from the camera or the screen. It pre-checks the
 * radio for the stored LightMode, and its only button, OK, stores the checked choice in
 * LightPreferences and then reports it to the attached listener.
 */
package ua.in.omega.flatlight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

/**
 * Mode picker. The context must implement LightModeListener, or the cast in onAttach(Context)
 * throws ClassCastException.
 */
public class LightModeDialog extends DialogFragment
        implements DialogInterface.OnClickListener {
    private LightModeListener listener;
    private RadioButton cameraOption;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LightModeListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches it; cameraOption is
        // kept in a field since onClick reads it later.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_light_on, null, false);
        cameraOption = (RadioButton) view.findViewById(R.id.light_on_camera);
        RadioButton screenOption = (RadioButton) view.findViewById(R.id.light_on_screen);

        LightMode mode = LightPreferences.getLightMode(getContext());

        // Any stored mode other than SCREEN pre-checks the camera option.
        if (mode == LightMode.SCREEN) {
            screenOption.setChecked(true);
        } else {
            cameraOption.setChecked(true);
        }

        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(R.string.what_on)
                .setPositiveButton("OK", this)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once onDestroyView() has run, a click still saves the mode but no listener is told.
        listener = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the camera option is tested: when it is not checked, SCREEN is stored. Dismissing
        // without OK never reaches here, so the stored mode stays as it was.
        if (cameraOption.isChecked()) {
            LightPreferences.setLightMode(getContext(), LightMode.CAMERA);

            if (listener != null) {
                listener.onModeSelected(LightMode.CAMERA);
            }
        } else {
            LightPreferences.setLightMode(getContext(), LightMode.SCREEN);

            if (listener != null) {
                listener.onModeSelected(LightMode.SCREEN);
            }
        }
    }
}
