// Stand-in for the support library's Fragment: a platform android.app.Fragment (its host) takes its
// place in the platform fragment managers and hands the platform callbacks on to it.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class Fragment {
    final Host host = new Host();

    public Fragment() {
        host.owner = this;
    }

    /** The support fragment that a platform manager's host fragment stands for (or null). */
    static Fragment owner(android.app.Fragment fragment) {
        return fragment == null ? null : ((Host) fragment).owner;
    }

    /** The platform fragment a support fragment lives in; it keeps each platform contract. */
    public static class Host extends android.app.Fragment {
        Fragment owner;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            owner.onAttach(context);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            owner.onAttach(activity);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return owner.onCreateView(inflater, container, state);
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            owner.onViewCreated(view, state);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            owner.onLowMemory();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            owner.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    public void onAttach(Context context) {
    }

    public void onAttach(Activity activity) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    public void onViewCreated(View view, Bundle state) {
    }

    /** Never asked for by the platform fragment. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final FragmentManager getChildFragmentManager() {
        // Each call wraps the child manager in a new FragmentManager, so two calls never give the
        // same object, unlike the support library, which keeps one child manager per fragment.
        return new FragmentManager(host.getChildFragmentManager());
    }

    public final Fragment getParentFragment() {
        return owner(host.getParentFragment());
    }

    public View getView() {
        return host.getView();
    }

    public final Bundle getArguments() {
        return host.getArguments();
    }

    public void setArguments(Bundle args) {
        host.setArguments(args);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }
}
