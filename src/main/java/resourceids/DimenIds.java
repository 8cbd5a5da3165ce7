/*
 * Holds three int constants, assigned once during static initialization from three R.dimen fields,
 * so callers read them as plain static fields of this class.
 */
package resourceids;

import com.example.itsystems.projectsicoamovil.R;

public final class DimenIds {
    public static final int firstDimenId;
    public static final int secondDimenId;
    public static final int thirdDimenId;

    static {
        firstDimenId = R.dimen.abc_action_bar_default_height_material;
        secondDimenId = R.dimen.abc_action_bar_default_padding_end_material;
        thirdDimenId = R.dimen.abc_action_bar_default_padding_start_material;
    }
}
