package app.account.rpc;

import android.content.Intent;

import app.signin.LifecycleFragment;

/**
 * Implementation of {@link StartIntentClickListener}, which serves as a "positive
 * button click handler" for starting an Intent for result from a Fragment.
 */
final class FragmentIntentListener extends StartIntentClickListener {

  private final Intent intent;
  private final LifecycleFragment host;
  private final int requestCode;

  /**
   * Constructor.
   *
   * @param intent intent to start.
   * @param fragment the fragment starting the intent.
   * @param requestCode the request code associated with starting the intent.
   */
  FragmentIntentListener(Intent intent, LifecycleFragment fragment, int requestCode) {
    this.intent = intent;
    host = fragment;
    this.requestCode = requestCode;
  }

  @Override
  public final void startIntent() {
    if (intent != null) {
      host.startActivityForResult(intent, requestCode);
    }
  }
}
