// Stand-in for the support library's Fragment, over the platform android.app.Fragment.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * The platform callbacks hand on to the short names the app overrides; each default hands back
 * to the platform method, so an override that calls super keeps the platform contract.
 */
public class m extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        a(view, state);
    }

    @Override
    public void onResume() {
        A();
    }

    @Override
    public void onPause() {
        x_();
    }

    @Override
    public void onStop() {
        C();
    }

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        a(requestCode, permissions, results);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    public void a(View view, Bundle state) {
        super.onViewCreated(view, state);
    }

    /** Never asked for by the platform fragment. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void A() {
        super.onResume();
    }

    public void x_() {
        super.onPause();
    }

    public void C() {
        super.onStop();
    }

    public void a(Context context) {
        super.onAttach(context);
    }

    public void a(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    public android.app.Activity l() {
        return getActivity();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public r o() {
        return new r(getChildFragmentManager());
    }

    public m p() {
        return (m) getParentFragment();
    }

    public View z() {
        return getView();
    }

    public Bundle i() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
