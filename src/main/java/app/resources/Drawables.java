package app.resources;

import com.example.itsystems.projectsicoamovil.R;

/**
 * The icon of the availability notification's action.
 */
public final class Drawables {
    /**
     * The icon of the notification's single action.
     */
    public static final int notificationActionIcon = R.drawable.common_full_open_on_phone;
}
