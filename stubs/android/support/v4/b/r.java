// Stand-in for the support library's FragmentManager, over the platform android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class r {
    private final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    public w a() {
        return new w(manager.beginTransaction());
    }

    public m a(int id) {
        return (m) manager.findFragmentById(id);
    }

    public m a(String tag) {
        return (m) manager.findFragmentByTag(tag);
    }

    public void b() {
        manager.popBackStack();
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }
}
