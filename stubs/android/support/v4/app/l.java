package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment base, under the name an obfuscated build gives it;
 * hands on to android.app.Fragment, whose lifecycle calls reach the obfuscated hooks subclasses
 * override.
 */
public class l extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        u();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        w();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    /** Created. */
    public void a(Bundle savedInstanceState) {
    }

    /** Builds the view; none by default. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Resumed. */
    public void u() {
    }

    /** View destroyed. */
    public void w() {
    }

    /** Detached. */
    public void d() {
    }

    /** Attached. */
    public void a(Activity activity) {
    }

    public Bundle i() {
        return getArguments();
    }

    public void f(Bundle args) {
        setArguments(args);
    }

    public Activity k() {
        return getActivity();
    }

    public Context j() {
        return getActivity();
    }

    public Resources l() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
