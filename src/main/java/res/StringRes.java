package res;

import com.example.itsystems.projectsicoamovil.R;

/**
 * Holds one plurals resource id from the app's generated R class.
 */
public final class StringRes {
  public static final int stringResId = R.plurals.registros;
}
