package brivolin.nij.com.fprdplp.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
    private SettingsFragment fragment;

    RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(fragment.getActivity().getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // No store app: the store's web page opens instead.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
        }
    }
}
