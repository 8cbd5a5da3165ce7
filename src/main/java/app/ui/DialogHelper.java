package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Date;

import app.util.DateUtils;

/**
 * Messages shown to the user in a dialog, and the stored dates they are checked against.
 */
public class DialogHelper {

    /** The format of the stored dates (the expiration of the stored user). */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog. activity must
        // still be showing.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The date a stored text names, or null when it names none. */
    public Date parseDate(String text) {
        // Follows DATE_FORMAT: four-digit year, then two-digit month and day.
        return DateUtils.parseDate(DATE_FORMAT, text);
    }
}
