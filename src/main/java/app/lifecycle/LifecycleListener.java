/*
 * Lifecycle callbacks a delegate receives from LifecycleHost, either directly or replayed from its
 * queue. createView supplies the view that replaces the placeholder, and saveState writes into the
 * host's outgoing bundle.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleListener {
    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onAttach(Activity activity, Bundle args, Bundle savedState);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onRestart();

    void onStart();

    void onStop();

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);
}
