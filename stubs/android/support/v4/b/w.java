// Stand-in for the support library's FragmentTransaction, over the platform
// android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class w {
    private final FragmentTransaction transaction;

    w(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** The platform loads these ids as Animators (objectAnimator xml). */
    public w a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public w a(int containerId, m fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public w a(int containerId, m fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public w a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
