/*
 * Exposes one string resource id from the generated R class as a public constant.
 */
package app.availability;

import com.example.itsystems.projectsicoamovil.R;

public final class ResourceIds
{
    public static final int resourceId;

    static
    {
        resourceId = R.string.common_google_play_services_unknown_issue;
    }
}
