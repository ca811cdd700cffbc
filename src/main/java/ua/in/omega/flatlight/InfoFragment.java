/*
 * About page that shows a formatted version line and turns three text views into links. Each tap
 * builds an ACTION_VIEW intent whose data depends on the view tapped and tries to open it, while
 * MainActivity's pattern toolbar is tied to this view's lifetime.
 */
package ua.in.omega.flatlight;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InfoFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // setStatusBarColor exists only from API 21, so older devices keep their bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorFlashDark));
        }

        View view = inflater.inflate(R.layout.fragment_info, container, false);

        TextView versionText = ((TextView) view.findViewById(R.id.info_version));
        // The version is passed as the format argument of R.string.info_version and the result is
        // parsed with Html.fromHtml, so markup in that resource shows as styled text.
        String version = getString(
                R.string.info_version, new Object[]{"0.8.5"});
        versionText.setText(Html.fromHtml(version));

        TextView reviewText = ((TextView) view.findViewById(R.id.info_review));
        reviewText.setOnClickListener(this);

        TextView firstSiteText = ((TextView) view.findViewById(R.id.info_oleksandr_site));
        firstSiteText.setOnClickListener(this);

        TextView secondSiteText = ((TextView) view.findViewById(R.id.info_vitalii_site));
        secondSiteText.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pattern toolbar shows only while this view exists, hidden again in onDestroyView()
        // before the superclass call. Hosts other than MainActivity are left untouched.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showPatternToolbar();
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hidePatternToolbar();
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Each clickable view maps to one URI; any other id leaves the intent without data.
        switch (id) {
            case R.id.info_review:
                // A market: URI built from this app's own package name, so a store app can open
                // the listing for this very app.
                intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                break;
            case R.id.info_oleksandr_site:
                intent.setData(Uri.parse("http://site-one.example"));
                break;
            case R.id.info_vitalii_site:
                intent.setData(Uri.parse("http://vk.com/sample.user"));
                break;
            default:
                break;
        }

        // Any exception from startActivity is swallowed, so a link with no usable target leaves the
        // page as it was.
        try {
            startActivity(intent);
        } catch (Exception ignore) {}
    }
}
