package ua.in.omega.flatlight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.af;
import android.view.LayoutInflater;
import android.view.View;

import ua.in.omega.flatlight.util.LightPreferences;

/**
 * Three buttons. Only "no" stores a decline time, which MainActivity uses to keep the dialog away
 * for 30 days.
 */
public class RateDialogFragment extends w implements View.OnClickListener {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.i()).inflate(R.layout.dialog_rate_me, null, false);
        view.findViewById(R.id.rate).setOnClickListener(this);
        view.findViewById(R.id.later).setOnClickListener(this);
        view.findViewById(R.id.no).setOnClickListener(this);
        return new af(this.i())
                .b(view)
                .b();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whichever button was pressed.
        this.a();
        if ( v.getId() == R.id.rate ) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.i().getPackageName()));
            // startActivity throws when no app handles the market link. The exception is swallowed
            // and nothing happens.
            try {
                this.a(intent);
            } catch ( Exception e ) {}
        } else if ( v.getId() == R.id.no ) {
            long currentTime = System.currentTimeMillis();
            LightPreferences.setRateDeclinedTime(this.i(), currentTime);
            if ( null != this.j() && this.j() instanceof MainActivity ) {
                ((MainActivity)this.j()).setRateDue(false);
            }
        } else if ( v.getId() == R.id.later ) {
            // "later" clears rateDue for this activity only. The next onCreate recomputes it from
            // the stored time, so the dialog can return.
            if ( null != this.j() && this.j() instanceof MainActivity ) {
                ((MainActivity)this.j()).setRateDue(false);
            }
        }
    }
}
