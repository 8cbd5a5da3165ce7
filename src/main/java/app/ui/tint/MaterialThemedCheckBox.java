/*
 * Check box that can tint its button from the current Material theme instead of a fixed color. The
 * constructor wraps the context in the Material theme overlay, applies any buttonTint attribute
 * and records the useMaterialThemeColors flag. onAttachedToWindow applies the theme tint only when
 * that flag is set and no tint is present. The theme tint is built once from three theme colors
 * over four enabled/checked state sets and cached per instance, so later theme changes do not
 * reach it.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialThemedCheckBox extends AppCompatCheckBox {

    /**
     * Order must match the colors array: index 0 enabled checked, 1 enabled unchecked, 2 and 3
     * disabled. ColorStateList picks the first set matching the view state, and a negative
     * attribute means that state must be absent.
     */
    private static int[][] stateSets;
    /**
     * Default style used both for the theme overlay and for attribute lookup when the layout
     * supplies none.
     */
    private static int defStyleRes;
    private ColorStateList tintList;
    private boolean useThemeColors;

    static {
        try {
            defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
            stateSets =
                new int[][] {
                        // Enabled checked.
                        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                        // Enabled unchecked.
                        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                        // Disabled checked.
                        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                        // Disabled unchecked.
                        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
                };
        } catch (TintException e) {
        }
    }

    /**
     * Inflation constructor; it falls back to the checkboxStyle theme attribute.
     */
    public MaterialThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs so the overlay theme applies to the view;
        // getContext then returns the wrapped context used below.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, defStyleAttr, defStyleRes);
        int tintIndex = R.styleable.MaterialCheckBox_buttonTint;
        // Applying an explicit buttonTint now makes onAttachedToWindow skip the theme colors
        // later.
        if (attributes.hasValue(tintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, tintIndex));
        }
        this.useThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // recycle hands the TypedArray back and must follow the last read from it.
        attributes.recycle();
    }

    /**
     * Builds the tint lazily from colorControlActivated, colorOnSurface and colorSurface, then
     * caches it in tintList for the view's lifetime. Each constant check on this path takes the
     * branch that assigns the next value; pending ends as stateSets.length, 4.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int activeAttr = R.attr.colorControlActivated;
            String tailState = "0";
            int guard = Integer.parseInt("0");
            String altState = "41";
            int step;
            int activeColor;
            String state;
            if (guard != 0) {
                step = 4;
                state = "0";
                activeColor = 1;
            } else {
                activeColor = MaterialColors.getColor(this, activeAttr);
                step = 12;
                state = "41";
            }
            int tailStep = 0;
            int foregroundColor;
            if (step != 0) {
                foregroundColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
                state = "0";
                step = 0;
            } else {
                step += 7;
                foregroundColor = 1;
            }
            int pending;
            if (Integer.parseInt(state) != 0) {
                step += 11;
                pending = 1;
            } else {
                pending = MaterialColors.getColor(this, R.attr.colorSurface);
                step += 2;
                state = "41";
            }
            int baseColor;
            if (step != 0) {
                int length = stateSets.length;
                state = "0";
                baseColor = pending;
                pending = length;
                step = 0;
            } else {
                step += 8;
                baseColor = 1;
            }
            // One color per state set, each layered over the base color.
            int[] colors;
            if (Integer.parseInt(state) != 0) {
                step += 9;
                colors = null;
                altState = state;
            } else {
                colors = new int[pending];
                // layer composites the second color over colorSurface at the given alpha; at 1.0
                // an opaque activated color comes out unchanged for enabled checked.
                colors[0] = MaterialColors.layer(baseColor, activeColor, 1.0F);
                step += 13;
            }
            if (step != 0) {
                // Enabled unchecked uses colorOnSurface at 0.54 alpha over colorSurface.
                colors[1] = MaterialColors.layer(baseColor, foregroundColor, 0.54F);
            } else {
                tailStep = step + 6;
                tailState = altState;
            }
            if (Integer.parseInt(tailState) != 0) {
                tailStep += 12;
            } else {
                // Both disabled states use colorOnSurface at 0.38, so a disabled box looks the
                // same checked or unchecked.
                colors[2] = MaterialColors.layer(baseColor, foregroundColor, 0.38F);
                tailStep += 11;
            }
            if (tailStep != 0) {
                colors[3] = MaterialColors.layer(baseColor, foregroundColor, 0.38F);
            }
            this.tintList = new ColorStateList(stateSets, colors);
        }
        return this.tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint check lets a buttonTint from XML or code take precedence over the flag.
        if (this.useThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the tint to null rather than restoring an earlier buttonTint.
     */
    public void setUseMaterialThemeColors(boolean useThemeColors) {
        try {
            this.useThemeColors = useThemeColors;
            if (useThemeColors) {
                CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
            } else {
                CompoundButtonCompat.setButtonTintList(this, null);
            }
        } catch (TintException e) {
        }
    }
}
