/*
 * Adds user-facing handling on top of ErrorChecker: alert dialogs for error codes, status-bar
 * notifications that carry a resolution PendingIntent, and a delayed re-check. For dialogs, an
 * error code goes through getResolutionIntent, is wrapped in a StartIntentClickListener, is built
 * by createErrorDialog and is shown inside a dialog fragment by showDialog. For notifications, a
 * code goes through showNotification, where code 18 instead schedules ErrorRetryHandler. That
 * handler re-resolves the code two minutes later and notifies again if the code is recoverable.
 * The overrides wrap the superclass calls so that a ConfigException becomes null, 0 or false.
 */
package app.availability;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;

import androidx.core.app.NotificationCompat;

import app.account.rpc.ErrorMessages;
import app.account.rpc.Preconditions;
import app.account.rpc.StartIntentClickListener;
import app.device.DeviceUtil;
import app.device.PermissionUtil;
import app.handler.HandlerBase;
import app.location.TextHelper;
import app.resources.Drawables;
import app.resources.Strings;
import app.signin.LifecycleFragment;
import app.signin.PackageChangeReceiver;
import app.signin.PackageListener;
import strings.StringDecoder;

public class PlayServicesErrorHelper extends ErrorChecker {
    /**
     * Holds the same value as ErrorChecker.CLIENT_VERSION, because the superclass is initialized
     * before this static block runs.
     */
    public static final int errorCodeResolved;
    private static final PlayServicesErrorHelper INSTANCE;
    /**
     * Guards reads of channelId.
     */
    private static final Object LOCK;
    /**
     * Read only through getChannelId. While it is null, showNotification looks up, and if needed
     * creates or renames, the notification channel on every call.
     */
    private String channelId;

    static {
        LOCK = new Object();
        INSTANCE = new PlayServicesErrorHelper();
        errorCodeResolved = ErrorChecker.CLIENT_VERSION;
    }

	/**
	 * Delivers the delayed re-check that scheduleRetry posts as message 1.
	 */
	@SuppressLint({"HandlerLeak"})
	private final class ErrorRetryHandler extends HandlerBase {
		private final Context context;

		public ErrorRetryHandler(Context context) {
			// Uses the calling thread's looper when it has one and the main looper otherwise, so
			// the handler can be built on a thread without a looper.
			super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
			// Keeps the application context, so that a pending message does not hold on to an
			// Activity.
			this.context = context.getApplicationContext();
		}

		@Override
		public final void handleMessage(Message message) {
			// Any message other than 1 is only logged as a warning, with the message's what value
			// appended.
			if (message.what != 1) {
				int offset = StringDecoder.randomOffset();
				String tag = StringDecoder.decode(3, offset * 2 % offset != 0 ? TextHelper.decodeString("", 83) : "");
				int what = message.what;
				StringBuilder builder = new StringBuilder(50);
				int textOffset = StringDecoder.randomOffset();
				Log.w(tag, builder.append(StringDecoder.decode(663, textOffset * 2 % textOffset != 0 ? TextHelper.decodeString("", 17) : "")).append(what).toString());
			} else {
				// A code that resolves to a user-recoverable one comes back as 18, and
				// cancelAndShowNotification then schedules yet another retry.
				int i = PlayServicesErrorHelper.this.getErrorCodeForContext(this.context);
				if (PlayServicesErrorHelper.this.isErrorRecoverable(i)) {
					PlayServicesErrorHelper.this.cancelAndShowNotification(this.context, i);
				}
			}
		}
	}

	private final String getChannelId() {
		String str;
		synchronized (LOCK) {
			str = this.channelId;
		}
		return str;
	}

	public static PlayServicesErrorHelper getInstance() {
		return PlayServicesErrorHelper.INSTANCE;
	}

	/**
	 * Shows an indeterminate large spinner with the message for code 18 and a positive button with
	 * an empty label. The dialog is shown before it is returned, so the caller only keeps it in
	 * order to dismiss it.
	 */
	public static Dialog createProgressDialog(Activity activity, DialogInterface.OnCancelListener onCancelListener) {
		ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.VISIBLE);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(progressBar);
		builder.setMessage(ErrorMessages.getErrorMessage(activity, 18));
		builder.setPositiveButton("", null);
		AlertDialog alertDialog = builder.create();
		int offset = StringDecoder.randomOffset();
		showDialog(activity, alertDialog, StringDecoder.decode(208, offset * 5 % offset == 0 ? "" : StringDecoder.decode(39, "")), onCancelListener);
		return alertDialog;
	}

	/**
	 * Builds the dialog but does not show it. Code 0 yields null.
	 */
	static Dialog createErrorDialog(Context context, int errorCode, StartIntentClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
		AlertDialog.Builder builder = null;
		if (errorCode == 0) {
			return null;
		}
		TypedValue typedValue = new TypedValue();
		// Resolves the theme's alertDialogTheme attribute, so that its entry name can be compared
		// with the decoded name below. On a match, the device-default light theme is used;
		// otherwise the default builder is used.
		context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
		String entry = context.getResources().getResourceEntryName(typedValue.resourceId);
		int offset = TextHelper.randomOffset();
		String themeName = offset * 2 % offset != 0 ? StringDecoder.decode(102, "") : "";
		if (TextHelper.decodeString(themeName, 106).equals(entry)) {
			// 5 is AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
			builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		}
		if (builder == null) {
			builder = new AlertDialog.Builder(context);
		}
		builder.setMessage(ErrorMessages.getErrorMessage(context, errorCode));
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
		String buttonLabel = ErrorMessages.getErrorTitle(context, errorCode);
        // Without a title from ErrorMessages, the dialog has no button and can only be cancelled.
        if (buttonLabel != null) {
            builder.setPositiveButton(buttonLabel, clickListener);
        }
		String loggedErrorText = ErrorMessages.getLoggedErrorText(context, errorCode);
		if (loggedErrorText != null) {
			builder.setTitle(loggedErrorText);
		}
		return builder.create();
	}

	/**
	 * A FragmentActivity gets the support-library ErrorDialogFragment and any other Activity gets
	 * the framework DialogFragmentWrapper. The tag names the fragment in either manager.
	 */
	static void showDialog(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener listener) {
		if (activity instanceof androidx.fragment.app.FragmentActivity) {
			androidx.fragment.app.FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
			ErrorDialogFragment newInstance = ErrorDialogFragment.newInstance(dialog, listener);
			newInstance.show(supportFragmentManager, tag);
			return;
		}
		FragmentManager fragmentManager = activity.getFragmentManager();
		DialogFragmentWrapper dialogFragment = DialogFragmentWrapper.create(dialog, listener);
		dialogFragment.show(fragmentManager, tag);
	}

	@TargetApi(20)
	private final void showNotification(Context context, int statusCode, String statusMessage, PendingIntent pendingIntent) {
		// Code 18 posts no notification; it only schedules a re-check two minutes later. Because
		// this test comes before the null check, it runs even though getResolutionIntent yields no
		// intent for 18.
		if (statusCode == 18) {
			scheduleRetry(context);
			return;
		}
		// With no pending intent nothing is posted, and only code 6 is logged.
		if (pendingIntent == null) {
			if (statusCode == 6) {
				int offset = TextHelper.randomOffset();
				String tag = TextHelper.decodeString(offset * 4 % offset == 0 ? "" : StringDecoder.decode(50, ""), 69);
				int textOffset = TextHelper.randomOffset();
				Log.w(tag, TextHelper.decodeString(textOffset * 4 % textOffset != 0 ? TextHelper.decodeString("", 62) : "", 1197));
			}
			return;
		}
		String errorTitle = ErrorMessages.getErrorTitle(context, statusCode);
		String errorMessageOrFallback = ErrorMessages.getErrorMessageOrFallback(context, statusCode);
		Resources resources = context.getResources();
		int serviceOffset = TextHelper.randomOffset();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(TextHelper.decodeString(serviceOffset * 3 % serviceOffset == 0 ? "" : TextHelper.decodeString("", 29), -112));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder = builder.setLocalOnly(true);
		boolean autoCancel = true;
		builder = builder.setAutoCancel(autoCancel).setContentTitle(errorTitle);
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		builder = builder.setStyle(bigTextStyle.bigText(errorMessageOrFallback));
		// On a wearable, the notification uses the app icon at maximum priority. The pending
		// intent becomes an action button when the device has no store and becomes the tap target
		// otherwise.
		if (PermissionUtil.isWearable(context)) {
			Preconditions.checkState(DeviceUtil.isAtLeastKitKatWatch());
			builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(NotificationCompat.PRIORITY_MAX);
			if (PermissionUtil.isWearableWithoutPlayStore(context)) {
				builder.addAction(Drawables.notificationActionIcon, resources.getString(Strings.notificationActionLabel), pendingIntent);
			} else {
				builder.setContentIntent(pendingIntent);
			}
		} else {
			NotificationCompat.Builder smallIcon = builder.setSmallIcon(android.R.drawable.stat_sys_warning);
			String warningMessage = resources.getString(Strings.notificationTicker);
			smallIcon.setTicker(warningMessage).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setContentText(errorMessageOrFallback);
		}
		// From Android O on, a notification needs a channel. The channel is created with high
		// importance when it is missing, and it is renamed when its name differs from the default
		// title.
		if (DeviceUtil.isAtLeastO()) {
			Preconditions.checkState(DeviceUtil.isAtLeastO());
			String channelId = this.getChannelId();
			if (channelId == null) {
				int channelOffset = TextHelper.randomOffset();
				channelId = TextHelper.decodeString(channelOffset * 3 % channelOffset == 0 ? "" : StringDecoder.decode(81, ""), 39);
				NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
				String defaultChannelName = ErrorMessages.getDefaultTitle(context);
				if (notificationChannel == null) {
					notificationManager.createNotificationChannel(new NotificationChannel(channelId, defaultChannelName, NotificationManager.IMPORTANCE_HIGH));
				} else if (!defaultChannelName.contentEquals(notificationChannel.getName())) {
					notificationChannel.setName(defaultChannelName);
					notificationManager.createNotificationChannel(notificationChannel);
				}
			}
			builder.setChannelId(channelId);
		}
		Notification notification = builder.build();
		int id = 39789;
		// Codes 1, 2 and 3 share id 10436 and clear PlayServicesUtil.notificationSent, while all
		// other codes share id 39789. A newer notification with the same id replaces the one
		// already shown.
		if (statusCode == 1 || statusCode == 2 || statusCode == 3) {
			id = 10436;
			PlayServicesUtil.notificationSent.set(false);
		}
		notificationManager.notify(id, notification);
	}

	/**
	 * This override and the five after it differ from the superclass only in turning a
	 * ConfigException into null, 0 or false.
	 */
	@Override
	public Intent getResolutionIntent(Context context, int errorCode, String errorMessage) {
		try {
			return super.getResolutionIntent(context, errorCode, errorMessage);
		} catch (ConfigException ex) {
			return null;
		}
	}

	@Override
	public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode) {
		try {
			return super.getErrorPendingIntent(context, errorCode, requestCode);
		} catch (ConfigException ex) {
			return null;
		}
	}

	@Override
	public final String getErrorString(int errorCode) {
		try {
			return super.getErrorString(errorCode);
		} catch (ConfigException ex) {
			return null;
		}
	}

	@Override
	public int getErrorCodeForContext(Context context) {
		try {
			return super.getErrorCodeForContext(context);
		} catch (ConfigException ex) {
			return 0;
		}
	}

	@Override
	public int resolveErrorCode(Context context, int errorCode) {
		try {
			return super.resolveErrorCode(context, errorCode);
		} catch (ConfigException ex) {
			return 0;
		}
	}

	@Override
	public final boolean isErrorRecoverable(int errorCode) {
		try {
			return super.isErrorRecoverable(errorCode);
		} catch (ConfigException ex) {
			return false;
		}
	}

	/**
	 * Passes empty extras, so the identity in the query intent carries no identity part. The
	 * dialog is returned unshown; showErrorDialogFragment is the method that shows it.
	 */
	public Dialog showErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
		try {
			Intent resolutionIntent = getResolutionIntent(activity, errorCode, "");
			StartIntentClickListener forActivity = StartIntentClickListener.forActivity(activity, resolutionIntent, requestCode);
			return PlayServicesErrorHelper.createErrorDialog(activity, errorCode, forActivity, cancelListener);
		} catch (ConfigException ex) {
			return null;
		}
	}

	public PendingIntent getStatusPendingIntent(Context context, Status2 status) {
		try {
			// A status that carries its own resolution takes priority. Otherwise an intent is
			// built from the status code with PendingIntent request code 0.
			if (status.hasResolution()) {
				return status.getPendingIntent();
			}
			return getErrorPendingIntent(context, status.getStatusCode(), 0);
		} catch (ConfigException ex) {
			return null;
		}
	}

	public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
		Dialog dialog = showErrorDialog(activity, errorCode, requestCode, cancelListener);
		if (dialog == null) {
			return false;
		} else {
			int offset = TextHelper.randomOffset();
			String fragmentTag = TextHelper.decodeString(offset * 2 % offset != 0 ? StringDecoder.decode(89, "") : "", 209);
			PlayServicesErrorHelper.showDialog(activity, dialog, fragmentTag, cancelListener);
			return true;
		}
	}

	public void cancelAndShowNotification(Context context, int errorCode) {
        // Uses PendingIntent request code 0 and empty extras. When no intent exists for the code,
        // showNotification posts nothing, except for code 18.
        PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, errorCode, 0, "");
		showNotification(context, errorCode, null, resolutionPendingIntent);
	}

	/**
	 * Registers the receiver before checking service availability, so a package change that
	 * arrives right after the check still reaches the listener. If the service is available, the
	 * registered receiver is returned for the caller to unregister later. Otherwise the listener
	 * is called at once, the receiver is unregistered and null is returned.
	 */
	public final PackageChangeReceiver registerPackageReceiver(Context context, PackageListener packageListener) {
		int actionOffset = StringDecoder.randomOffset();
		IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(185, actionOffset * 5 % actionOffset == 0 ? "" : TextHelper.decodeString("", 80)));
		int schemeOffset = StringDecoder.randomOffset();
		String decodedString = StringDecoder.decode(25, schemeOffset * 4 % schemeOffset == 0 ? "" : TextHelper.decodeString("", 84));
		intentFilter.addDataScheme(decodedString);
		PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver(packageListener);
		context.registerReceiver(packageChangeReceiver, intentFilter);
		packageChangeReceiver.register(context);
		int serviceOffset = StringDecoder.randomOffset();
		if (isServiceAvailable(context, StringDecoder.decode(2145, serviceOffset * 3 % serviceOffset == 0 ? "" : StringDecoder.decode(105, "")))) {
			return packageChangeReceiver;
		}
		packageListener.onPackageChanged();
		packageChangeReceiver.unregister();
		return null;
	}

	final void scheduleRetry(Context context) {
		try {
			// 120000 ms is two minutes, after which ErrorRetryHandler re-resolves the code.
			new ErrorRetryHandler(context).sendEmptyMessageDelayed(1, 120000L);
		} catch (ConfigException ex) {
		}
	}

	public final boolean showDialogWithFragment(Activity activity, LifecycleFragment lifecycleFragment, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
		try {
			Intent resolutionIntent = getResolutionIntent(activity, errorCode, "");
			// The click listener starts the resolution through the lifecycle fragment with request
			// code 2.
			StartIntentClickListener forFragment = StartIntentClickListener.forFragment(lifecycleFragment, resolutionIntent, 2);
			Dialog errorDialog = PlayServicesErrorHelper.createErrorDialog(activity, errorCode, forFragment, cancelListener);
			if (errorDialog == null) {
				return false;
			}
			int offset = TextHelper.randomOffset();
			String fragmentTag = TextHelper.decodeString(offset * 4 % offset != 0 ? StringDecoder.decode(81, "") : "", 21);
			PlayServicesErrorHelper.showDialog(activity, errorDialog, fragmentTag, cancelListener);
			return true;
		} catch (ConfigException ex) {
			return false;
		}
	}

	/**
	 * Returns true only when a pending intent was found and a notification was handed to
	 * showNotification.
	 */
	public final boolean showErrorNotification(Context context, Status2 status, int requestCode) {
		try {
			PendingIntent errorIntent = getStatusPendingIntent(context, status);
			if (errorIntent != null) {
				// The status's pending intent is wrapped by GoogleApiActivity.zaa together with
				// requestCode and true, and then placed in an activity PendingIntent with request
				// code 0.
				showNotification(context, status.getStatusCode(), null, PendingIntent.getActivity(context, 0, GoogleApiActivity.zaa(context, errorIntent, requestCode, true), PendingIntent.FLAG_UPDATE_CURRENT));
				return true;
			}
		} catch (ConfigException ex) {
		}
		return false;
	}
}
