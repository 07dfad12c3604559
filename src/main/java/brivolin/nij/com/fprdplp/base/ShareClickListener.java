package brivolin.nij.com.fprdplp.base;

import android.content.Intent;
import android.view.View;

import brivolin.nij.com.fprdplp.R;

final class ShareClickListener implements View.OnClickListener {
    private SettingsFragment fragment;

    ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = (new Intent("android.intent.action.SEND")).setType("plain/text");
        intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", (new StringBuilder("I am using " + fragment.getResources().getString(R.string.app_name) + " , Try it Now : https://play.google.com/store/apps/details?id=")).append(fragment.getActivity().getPackageName()).toString());
        // The text/plain type set here is the one the intent is sent with, so any app that takes
        // shared text can receive it.
        intent.setType("text/plain");
        fragment.startActivity(intent);
    }
}
