/*
 * Resource ids taken from the R class for that notification's action label and its ticker text.
 */
package app.resources;

import com.example.itsystems.projectsicoamovil.R;

/**
 * The texts of the availability notification.
 */
public final class Strings {
    public static final int notificationActionLabel = R.string.common_open_on_phone;
    public static final int notificationTicker = R.string.common_google_play_services_notification_ticker;
}
