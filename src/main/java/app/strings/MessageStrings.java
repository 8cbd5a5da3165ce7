/*
 * Constant resource ids from the R class, grouped by the code in each field's name. Codes 1, 2 and
 * 3 each have a message, a title and a text field, codes 9 and 18 have a message only, and there
 * is also a default title and a default text.
 */
package app.strings;

import com.example.itsystems.projectsicoamovil.R;

/**
 * The texts of the availability messages, from the Play-services resources.
 */
public final class MessageStrings {
    /**
     * defaultTitle points at the notification channel name string, and defaultText at the
     * unknown-issue string.
     */
    public static final int defaultTitle = R.string.common_google_play_services_notification_channel_name;
    public static final int defaultText = R.string.common_google_play_services_unknown_issue;
    public static final int messageForCode1 = R.string.common_google_play_services_install_text;
    public static final int messageForCode2 = R.string.common_google_play_services_update_text;
    /**
     * A second message for code 2, pointing at the wear_update_text resource.
     */
    public static final int messageForCode2Granted = R.string.common_google_play_services_wear_update_text;
    public static final int messageForCode3 = R.string.common_google_play_services_enable_text;
    public static final int messageForCode9 = R.string.common_google_play_services_unsupported_text;
    public static final int messageForCode18 = R.string.common_google_play_services_updating_text;
    /**
     * The titleForCode fields point at button strings, and the textForCode fields below point at
     * title strings.
     */
    public static final int titleForCode1 = R.string.common_google_play_services_install_button;
    public static final int titleForCode2 = R.string.common_google_play_services_update_button;
    public static final int titleForCode3 = R.string.common_google_play_services_enable_button;
    public static final int textForCode1 = R.string.common_google_play_services_install_title;
    public static final int textForCode2 = R.string.common_google_play_services_update_title;
    public static final int textForCode3 = R.string.common_google_play_services_enable_title;
}
