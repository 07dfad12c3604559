/*
 * Fragment that shows the downloads list, bound to the DownloadListAdapter kept in AdapterHolder.
 * On view creation it uses the shared adapter or makes one bound to its own list. When the view is
 * destroyed it drops that reference, so the next view gets a fresh adapter. A banner ad is added
 * under relativeLayout2 only when the remote TAG_stopban value is not 1. Item clicks are received
 * but do nothing.
 */
package brivolin.nij.com.fprdplp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adabter.VideoAdapter;
import brivolin.nij.com.fprdplp.R;
import brivolin.nij.com.fprdplp.downloads.DownloadListAdapter;
import brivolin.nij.com.fprdplp.rating.RateAppHelper;
import brivolin.nij.com.fprdplp.update.RemoteConfig;
import shared.AdapterHolder;

public final class ItemListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Static: built for the first view, then passed again to the ad view of each later one.
     */
    private static AdRequest adRequest;
    private VideoAdapter tabAdapter;

    private AbsListView listView;
    private ListAdapter adapter;

    /**
     * The two strings are stored under "param1" and "param2", the keys onCreate reads back.
     */
    public static ItemListFragment newInstance(String param1, String param2) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            String s = getArguments().getString("param1");
            String s1 = getArguments().getString("param2");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();


    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared adapter here makes the next onCreateView build one tied to its new
        // list view, instead of reusing one bound to the destroyed view.
        AdapterHolder.downloadAdapter=null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);

        listView = (AbsListView) view.findViewById(android.R.id.list);
        // An adapter made elsewhere while no view existed, such as by ConfirmDeleteListener, is
        // reused as it is.
        if (AdapterHolder.downloadAdapter == null) {
            AdapterHolder.downloadAdapter = new DownloadListAdapter(getActivity(), listView);
        }
        this.adapter = AdapterHolder.downloadAdapter;
        listView.setOnItemClickListener(this);

        if (AdapterHolder.downloadAdapter == null) {
            AdapterHolder.downloadAdapter = new DownloadListAdapter(getActivity(),listView);
        }
        this.adapter =AdapterHolder.downloadAdapter;
        // The list and any code that uses AdapterHolder.downloadAdapter share the same adapter
        // instance, so clearAll from the settings dialog empties this list too.
        listView.setAdapter(this.adapter);

        // Any exception from these lookups is swallowed, so view creation always goes on to the
        // banner step.
        try {
            view.getContext().getResources().getString(R.string.hello_world).equals("1");
            RateAppHelper.isUseNewFlagSet(view.getContext());
        }catch (Exception e){
        }

        // The banner is shown unless the remote flag disables it
        if (RemoteConfig.getInstance(getActivity()).loadInt("TAG_stopban",1) ==1){
        } else {
            // loadInt defaults to 1 when no value is stored, which leaves the banner out. Only a
            // different stored value, such as 0, reaches this branch.
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relativeLayout2);

            // A new AdView is created for each view, but it is only added to the layout when the
            // container exists.
            AdView adView = new AdView(getActivity());

           adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            adView.setAdSize(AdSize.SMART_BANNER);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            // If the layout has no relativeLayout2, no banner is added or loaded.
            if (rl != null) {
                try {
                    rl.addView(adView);
                    // The request is built once for the whole process and reused by every later
                    // banner load.
                    if (adRequest==null){
                        adRequest = new AdRequest.Builder().build();

                    }
                    adView.loadAd(adRequest);

                } catch (Exception e){
                    // A failure to add or load the ad is only printed, so the list view is still
                    // returned.
                    e.printStackTrace();

                }
            }

        }

        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // tabAdapter is cleared here so the fragment keeps no adapter reference after it leaves
        // its activity.
        tabAdapter = null;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    }


    /**
     * This returns null until onCreateView has run.
     */
    public final AbsListView getListView() {
        return listView;
    }
}
