package ua.in.omega.flatlight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import ua.in.omega.flatlight.util.LightPreferences;

/**
 * Three buttons. Only "no" stores a decline time, which MainActivity uses to keep the dialog away
 * for 30 days.
 */
public class RateDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_rate_me, null, false);
        view.findViewById(R.id.rate).setOnClickListener(this);
        view.findViewById(R.id.later).setOnClickListener(this);
        view.findViewById(R.id.no).setOnClickListener(this);
        return new AlertDialog.Builder(this.getContext())
                .setView(view)
                .create();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whichever button was pressed.
        this.dismiss();
        if ( v.getId() == R.id.rate ) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.getContext().getPackageName()));
            // startActivity throws when no app handles the market link. The exception is swallowed
            // and nothing happens.
            try {
                this.startActivity(intent);
            } catch ( Exception e ) {}
        } else if ( v.getId() == R.id.no ) {
            long currentTime = System.currentTimeMillis();
            LightPreferences.setRateDeclinedTime(this.getContext(), currentTime);
            if ( null != this.getActivity() && this.getActivity() instanceof MainActivity ) {
                ((MainActivity)this.getActivity()).setRateDue(false);
            }
        } else if ( v.getId() == R.id.later ) {
            // "later" clears rateDue for this activity only. The next onCreate recomputes it from
            // the stored time, so the dialog can return.
            if ( null != this.getActivity() && this.getActivity() instanceof MainActivity ) {
                ((MainActivity)this.getActivity()).setRateDue(false);
            }
        }
    }
}
