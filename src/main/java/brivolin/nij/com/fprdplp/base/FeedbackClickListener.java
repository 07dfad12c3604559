/*
 * Keeps the SettingsFragment only to read the app name resource and to start the chooser from it.
 * Each click builds a new ACTION_SEND intent.
 */
package brivolin.nij.com.fprdplp.base;

import android.content.Intent;
import android.view.View;

import brivolin.nij.com.fprdplp.R;

/**
 * Opens a mail chooser for feedback, addressed as the options menu's feedback item, with the app
 * name as subject and an empty body.
 */
final class FeedbackClickListener implements View.OnClickListener {
    private SettingsFragment fragment;

    FeedbackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/email");
        email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example" });
        email.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, "");
        // createChooser shows the app picker on every click, titled with the given text.
        fragment.startActivity(Intent.createChooser(email, "Send Feedback:"));
    }
}
