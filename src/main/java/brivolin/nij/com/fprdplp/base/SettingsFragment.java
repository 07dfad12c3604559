/*
 * Builds the settings screen by inflating its layout and giving each preference row its own click
 * listener, each of which receives this fragment. It also fills the download-location preference
 * from stored preferences, falling back to the public Downloads folder. PreferenceKeys is
 * initialized before its instance supplies the location key. The item-click handler opens store or
 * mail intents by list position.
 */
package brivolin.nij.com.fprdplp.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.yarolegovich.mp.MaterialEditTextPreference;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialRightIconPreference;
import com.yarolegovich.mp.prefs.PrefsProvider;
import com.yarolegovich.mp.prefs.PrefsStore;

import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.rating.PreferenceKeys;

/**
 * Settings page: download location, clearing entries, rating, sharing and feedback.
 */
public final class SettingsFragment extends Fragment implements OnItemClickListener {
	
    public SettingsFragment() {
        new RectF();
        new RectF();
        new TypedValue();
    }

    /**
     * Resolved once when the class loads, and used as the default whenever no value is stored
     * under the location key.
     */
    private static String downloadPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.activity_config, container, false);
		
		// Done before PreferenceKeys.getInstance() is read below for the location key.
		PreferenceKeys.initialize(getActivity());
		
		MaterialPreferenceScreen screen = (MaterialPreferenceScreen) v.findViewById(R.id.preference_screen);
        MaterialEditTextPreference locationPref = (MaterialEditTextPreference) screen.findViewById(R.id.pref_location);
        MaterialRightIconPreference rateApp = (MaterialRightIconPreference) screen.findViewById(R.id.rate);
        MaterialRightIconPreference share = (MaterialRightIconPreference) screen.findViewById(R.id.share);
        MaterialRightIconPreference mail = (MaterialRightIconPreference) screen.findViewById(R.id.mail);
        
        MaterialRightIconPreference clearHistoryPreference = (MaterialRightIconPreference) screen.findViewById(R.id.clearh);
        MaterialRightIconPreference clearDataPreference = (MaterialRightIconPreference) screen.findViewById(R.id.cleard);
        // Each listener gets this fragment so it can reach the activity when clicked, as
        // ClearCacheClickListener does to run on the UI thread.
        clearDataPreference.setOnClickListener(new ClearCacheClickListener(this));
        clearHistoryPreference.setOnClickListener(new ClearHistoryClickListener(this));
        rateApp.setOnClickListener(new RateAppClickListener(this));
        share.setOnClickListener(new ShareClickListener(this));
        mail.setOnClickListener(new FeedbackClickListener(this));
        
        PrefsStore prefs = PrefsProvider.getPreferences(getActivity());
        // Value and summary both show the stored location, or downloadPath when none is stored, so
        // the row displays the path it edits.
        locationPref.setValue(prefs.getValue(PreferenceKeys.getInstance().locationKey, downloadPath));
		locationPref.setSummary(prefs.getValue(PreferenceKeys.getInstance().locationKey, downloadPath));
		return v;
    }

  
    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0, 1 and 4 launch intents, and any other position returns without action.
		switch(position){
        case 0:
            final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        case 1: 
            // ACTION_SEND with the app name as subject and an empty body, shown through a chooser
            // so the user picks the mail app.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/email");

            emailIntent.putExtra(Intent.EXTRA_EMAIL,  new String[] { "feedback@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
           startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
            return;
        case 4:
            // If no activity handles the market: scheme, the ActivityNotFoundException leads to
            // the web store URL instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:")));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=")));
            }
        default:
            return;
    }
		
	}

}
