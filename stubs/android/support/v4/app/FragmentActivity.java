// Stand-in for the support library's FragmentActivity, over the platform android.app.Activity.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.b.r;

public class FragmentActivity extends Activity {

    public r getSupportFragmentManager() {
        return new r(getFragmentManager());
    }
}
