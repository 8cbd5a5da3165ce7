package app.account.rpc;

import android.app.Activity;
import android.content.Intent;

/**
 * Implementation of {@link StartIntentClickListener}, which serves as a "positive
 * button click handler" for starting an Intent for result from an Activity.
 */
final class ActivityIntentListener extends StartIntentClickListener {
  private final Intent intent;
  private final Activity activity;
  private final int requestCode;

  /**
   * Constructor.
   *
   * @param intent intent to start.
   * @param activity the activity starting the intent.
   * @param requestCode the request code associated with starting the intent.
   */
  ActivityIntentListener(Intent intent, Activity activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void startIntent() {
    if (intent != null) {
      activity.startActivityForResult(intent, requestCode);
    }
  }
}
