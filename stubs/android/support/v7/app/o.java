package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.x;

/**
 * Stand-in for the support library's activity base, under the name an obfuscated build gives it;
 * a plain android.app.Activity whose c() hands out its fragment manager.
 */
public class o extends Activity {

    public x c() {
        return new x(getFragmentManager());
    }
}
