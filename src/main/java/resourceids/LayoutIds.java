/*
 * Holds one int constant assigned at class initialization from R.layout.lytinfo.
 */
package resourceids;

import com.example.itsystems.projectsicoamovil.R;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = R.layout.lytinfo;
    }
}
