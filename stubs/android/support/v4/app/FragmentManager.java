// Stand-in for the support library's FragmentManager, over the platform android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        // The support library finds any of its fragments, but here the cast in Fragment.owner
        // throws on a platform fragment that is not a Host.
        return Fragment.owner(manager.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.owner(manager.findFragmentByTag(tag));
    }

    public void popBackStack() {
        manager.popBackStack();
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }
}
