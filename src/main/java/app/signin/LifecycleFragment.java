/*
 * Host abstraction for lifecycle callbacks. It lets them start activities for a result, register
 * under a string tag, be looked up by tag and type, and reach the Activity.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {

	void startActivityForResult(Intent intent, int requestCode);

	void addCallback(String tag, LifecycleCallback callback);

	<T extends LifecycleCallback> T getCallback(String tag, Class<T> type);

	Activity getActivity();
}
