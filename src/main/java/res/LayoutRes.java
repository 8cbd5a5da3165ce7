/*
 * Holds one layout resource id from the app's generated R class.
 */
package res;

import com.example.itsystems.projectsicoamovil.R;

public final class LayoutRes {
  public static final int layoutResId = R.layout.lyt_bienvenido;
}
