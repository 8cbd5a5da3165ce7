/*
 * Exposes the activity_main layout's resource id as a public constant.
 */
package app.resources;

import com.example.itsystems.projectsicoamovil.R;

public final class ResourceIds {
    public static final int resourceId = R.layout.activity_main;
}
