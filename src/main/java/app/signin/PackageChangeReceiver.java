/*
 * Broadcast receiver that reacts when an intent's data URI has a scheme-specific part equal to a
 * text from TextHelper. It then notifies the PackageListener and unregisters from the stored
 * Context. register only records that Context; registering the receiver is left to the caller.
 */
package app.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.location.TextHelper;

public final class PackageChangeReceiver extends BroadcastReceiver {

  private final PackageListener listener;
  private Context context;

  public PackageChangeReceiver(PackageListener listener) {
    this.listener = listener;
  }

  /**
   * Synchronized, and it clears context, so a repeated call does nothing further.
   */
  public final synchronized void unregister() {
    if (context != null) {
      context.unregisterReceiver(this);
    }
    context = null;
  }

  public final void register(Context context) {
    try {
      this.context = context;
    } catch (ThreadAffinityException ignored) {}
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Uri uri = intent.getData();
    String uriScheme = uri != null ? uri.getSchemeSpecificPart() : null;

    int offset = TextHelper.randomOffset();
    String text = TextHelper.decodeString(
        (offset * 4 % offset != 0 ? TextHelper.decodeString("", 67) : ""), 6);

    if (text.equals(uriScheme)) {
      listener.onPackageChanged();
      unregister();
    }
  }
}
