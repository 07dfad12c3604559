/*
 * instance is set before super.onCreate, so code run inside it already sees this activity;
 * initialized becomes true only after super.onCreate returns.
 */
package brivolin.nij.com.fprdplp;

import android.os.Bundle;

import brivolin.nij.com.fprdplp.base.BaseActivity;

/**
 * The launcher screen. The last one created stays reachable through instance, which the download
 * list falls back to when its own activity is finishing.
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    public static boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        initialized = true;
    }
}
