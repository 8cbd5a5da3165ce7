package app.account.rpc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.signin.LifecycleFragment;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * Implementation of {@link DialogInterface.OnClickListener}, which serves as a "positive
 * button click handler" for showing an intent. The Intent can be started for either
 * an Activity or a Fragment.
 */
public abstract class StartIntentClickListener implements DialogInterface.OnClickListener {

  /**
   * Factory method for creating {@link StartIntentClickListener} for starting intent for result from
   * an {@link Activity}.
   *
   * @param activity the activity that starts the intent.
   * @param intent intent to be started.
   * @param requestCode the request code associated with starting the intent.
   * @return the listener created, or <code>null</code> if it could not be created.
   */
  public static StartIntentClickListener forActivity(Activity activity, Intent intent, int requestCode) {
    try {
      return new ActivityIntentListener(intent, activity, requestCode);
    } catch (IntentException e) {
      return null;
    }
  }

  /**
   * Factory method for creating {@link StartIntentClickListener} for starting intent for result from
   * a {@link LifecycleFragment}.
   *
   * @param fragment the fragment that starts the intent.
   * @param intent intent to be started.
   * @param requestCode the request code associated with starting the intent.
   * @return the listener created, or <code>null</code> if it could not be created.
   */
  public static StartIntentClickListener forFragment(LifecycleFragment fragment, Intent intent, int requestCode) {
    try {
      return new FragmentIntentListener(intent, fragment, requestCode);
    } catch (IntentException e) {
      return null;
    }
  }

  /**
   * Starts the intent with host saved in the listener.
   * @see #onClick(DialogInterface, int)
   */
  protected abstract void startIntent();

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      startIntent();
    } catch(ActivityNotFoundException e) {
      int guard = Integer.parseInt("0");
      int offset = 1;
      int tagKey;
      int tagOffset;
      if (guard != 0) {
        tagKey = 1;
        tagOffset = 1;
      } else {
        tagKey = 405;
        tagOffset = StringDecoder.getOffset();
      }
      String tag = StringDecoder.decode(tagKey, tagOffset * 3 % tagOffset == 0 ? "" : TextHelper.decodeString("", 106));
      int step;
      int messageKey;
      if (Integer.parseInt("0") != 0) {
        step = 6;
        messageKey = 1;
      } else {
        messageKey = 435;
        step = 15;
      }
      int factor;
      int divisor;
      if (step != 0) {
        offset = StringDecoder.getOffset();
        factor = 4;
        divisor = offset;
      } else {
        factor = 1;
        divisor = 1;
      }
      Log.e(tag, StringDecoder.decode(messageKey, offset * factor % divisor != 0 ? StringDecoder.decode(126, "") : ""), e);
    } finally {
      dialog.dismiss();
    }
  }
}
