package ua.in.omega.flatlight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ua.in.omega.flatlight.util.LightMode;
import ua.in.omega.flatlight.util.LightPreferences;

/**
 * Each switch writes its preference at once. The shake service is started or stopped only when
 * this screen is destroyed.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LightModeListener {

    private SwitchCompat shakeSwitch;
    private View shakeBackground;
    private SwitchCompat closedSwitch;
    private View closedBackground;
    private SwitchCompat lightSwitch;
    private View lightBackground;
    private TextView lightOnLabel;
    /**
     * Set from App.hasFlash(), the cached flash-support flag, not from purchase state.
     */
    private boolean hasFlash;

    private void showLightModeDialog() {
        LightModeDialog dialog = new LightModeDialog();
        dialog.setCancelable(false);
        dialog.show(this.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onModeSelected(LightMode mode) {
        // Any mode other than CAMERA is labelled as screen.
        if ( mode.equals(LightMode.CAMERA) ) {
            this.lightOnLabel.setText(this.getString(R.string.camera));
        } else {
            this.lightOnLabel.setText(this.getString(R.string.screen));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ( buttonView.getId() == this.shakeSwitch.getId() ) {
            LightPreferences.setShakeEnabled(this, isChecked);
        } else if ( buttonView.getId() == this.closedSwitch.getId() ) {
            LightPreferences.setClosedEnabled(this, isChecked);
        } else if ( buttonView.getId() == this.lightSwitch.getId() ) {
            LightPreferences.setLightOnStart(this, isChecked);
            // The mode dialog opens only when the switch is turned on and hasFlash is true.
            if ( isChecked && this.hasFlash ) {
                this.showLightModeDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == this.shakeBackground.getId() ) {
            // Toggling the switch fires onCheckedChanged, which saves the preference.
            this.shakeSwitch.setChecked(this.shakeSwitch.isChecked() ? false : true );
        } else if ( v.getId() == this.closedBackground.getId() ) {
            this.closedSwitch.setChecked(this.closedSwitch.isChecked() ? false : true );
        } else if ( v.getId() == this.lightBackground.getId() ) {
            // A tap on the light row never toggles it. It only reopens the mode dialog when the
            // option is already on and hasFlash is true.
            if ( this.lightSwitch.isChecked() ) {
                if ( this.hasFlash ) {
                    this.showLightModeDialog();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);

        this.shakeSwitch = (SwitchCompat)this.findViewById(R.id.settings_shake);
        this.shakeBackground = this.findViewById(R.id.settings_shake_background);
        this.shakeSwitch.setChecked(LightPreferences.isShakeEnabled(this));
        this.shakeSwitch.setOnCheckedChangeListener(this);
        this.shakeBackground.setOnClickListener(this);

        this.closedSwitch = (SwitchCompat)this.findViewById(R.id.settings_closed);
        this.closedBackground = this.findViewById(R.id.settings_closed_background);
        this.closedSwitch.setChecked(LightPreferences.isClosedEnabled(this));
        this.closedSwitch.setOnCheckedChangeListener(this);
        this.closedBackground.setOnClickListener(this);

        // When false, the shake row click is disabled and the light-on label always reads screen.
        this.hasFlash = ((App)this.getApplication()).hasFlash();
        if ( !this.hasFlash ) {
            this.shakeBackground.setEnabled(false);
        }

        this.lightSwitch = (SwitchCompat)this.findViewById(R.id.settings_light_on);
        this.lightOnLabel = (TextView)this.findViewById(R.id.settings_light_on_what);
        this.lightBackground = this.findViewById(R.id.settings_light_on_background);
        this.lightSwitch.setChecked(LightPreferences.isLightOnStart(this));
        this.lightSwitch.setOnCheckedChangeListener(this);
        this.lightBackground.setOnClickListener(this);
        if ( !this.hasFlash ) {
            this.lightOnLabel.setText(this.getString(R.string.screen));
        } else if ( LightPreferences.getLightMode(this) == LightMode.SCREEN) {
            this.lightOnLabel.setText(this.getString(R.string.screen));
        } else {
            this.lightOnLabel.setText(this.getString(R.string.camera));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service follows the switch as it is at exit, not each change.
        if ( this.shakeSwitch.isChecked() ) {
            this.startService(new Intent(this, ShakeService.class));
        } else {
            this.stopService(new Intent(this, ShakeService.class));
        }
    }
}
