// Stand-in for ButterKnife's DebouncingOnClickListener, a platform View.OnClickListener.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Drops clicks (on any debouncing listener) from the moment one is taken until the main looper
 * has run the message posted then, so a quick double tap is handled once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;

    private static final Runnable ENABLE = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(ENABLE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
