package ua.in.omega.flatlight;

import android.app.Dialog;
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
import android.widget.TextView;

import com.b.a.a.b;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Full-screen colour light, at full brightness while the view exists; onDestroy() gives
 * brightness back to the system.
 */
public class ColorFragment extends Fragment implements View.OnClickListener {

    private ViewGroup background;
    int color;

    private void showColorPicker() {
        // JELLY_BEAN and newer use the com.b.a builder dialog, and older versions use
        // yuku.ambilwarna. Both report back through callbacks that call applyColor.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            Dialog dialog = b.a(this.getContext()).a(this.color)
                    .a(this.getString(R.string.choose_color))
                    .a(com.b.a.f.FLOWER).b(12)
                    .a("ok", new ColorDialogCallback(this))
                    .a();
            dialog.show();
            // The title divider and title are looked up by platform id name and recoloured. Any
            // failure is ignored and the dialog keeps its default look.
            try {
                dialog.findViewById(dialog.getContext().getResources()
                        .getIdentifier("android:id/titleDivider", null, null))
                        .setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
                ((TextView) dialog.findViewById(dialog.getContext().getResources()
                        .getIdentifier("android:id/alertTitle", null, null)))
                        .setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
            } catch ( Throwable e ) {}
        } else {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this.getContext(), this.color, new ColorPickerCallback(this));
            dialog.show();
        }
    }

    private void setFullBrightness(boolean set) {
        // 1.0 forces maximum brightness. A negative value removes the override so the user setting
        // applies again.
        float brightness = set ? 1.0f : -1.0f;
        Window window = this.getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    final void applyColor() {
        this.background.setBackgroundColor(this.color);
        Window window = this.getActivity().getWindow();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            float[] values = new float[3];
            Color.colorToHSV(this.color, values);
            // Darkens only the HSV value and keeps hue and saturation. For example, V 1.0 becomes
            // 0.715 and V 0.5 becomes about 0.36.
            values[2] *= 0.715f;
            window.setStatusBarColor(Color.HSVToColor(values));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            this.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimaryDark));
        }
        this.setFullBrightness(true);
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        view.findViewById(R.id.screen).setOnClickListener(this);
        this.background = (ViewGroup)view.findViewById(R.id.screen_background);
        // A restored colour shows at once; a new fragment takes colorPrimary, and onActivityCreated
        // then opens the picker.
        if ( null != savedInstanceState ) {
            this.color = savedInstanceState.getInt("color");
            this.applyColor();
        } else {
            this.color = ContextCompat.getColor(this.getContext(), R.color.colorPrimary);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The picker opens only on a fresh create, not after recreation.
        if ( null == savedInstanceState ) {
            this.showColorPicker();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so recreation restores the colour without reopening the picker.
        outState.putInt("color", this.color);
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.screen ) {
            this.showColorPicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.setFullBrightness(false);
    }
}
