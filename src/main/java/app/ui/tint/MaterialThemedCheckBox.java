package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.s0_2;
import androidx.core.widget.e_2;

import com.google.android.material.internal.v_2;

import color.Colors;
import overlay.ThemeOverlay;
import res.Attr;
import res.Style;
import res.Styleable;
import resource.ColorLists;

public class MaterialThemedCheckBox extends s0_2 {

    private static int[][] stateSets;
    private static int defStyleRes;
    private ColorStateList tintList;
    private boolean useThemeColors;

    static {
        try {
            defStyleRes = Style.widgetDefault;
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
        } catch (DatabaseAccess e) {
        }
    }

    public MaterialThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, Attr.widgetStyle);
    }

    public MaterialThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = v_2.h(themedContext, attrs, Styleable.widget, defStyleAttr, defStyleRes);
        int tintIndex = Styleable.widgetTint;
        if (attributes.hasValue(tintIndex)) {
            e_2.c(this, ColorLists.fromAttributes(themedContext, attributes, tintIndex));
        }
        this.useThemeColors = attributes.getBoolean(Styleable.widgetUseThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int activeAttr = Attr.colorActive;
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
                activeColor = Colors.resolve(this, activeAttr);
                step = 12;
                state = "41";
            }
            int tailStep = 0;
            int foregroundColor;
            if (step != 0) {
                foregroundColor = Colors.resolve(this, Attr.colorForeground);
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
                pending = Colors.resolve(this, Attr.colorBase);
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
                colors[0] = Colors.blend(baseColor, activeColor, 1.0F);
                step += 13;
            }
            if (step != 0) {
                colors[1] = Colors.blend(baseColor, foregroundColor, 0.54F);
            } else {
                tailStep = step + 6;
                tailState = altState;
            }
            if (Integer.parseInt(tailState) != 0) {
                tailStep += 12;
            } else {
                colors[2] = Colors.blend(baseColor, foregroundColor, 0.38F);
                tailStep += 11;
            }
            if (tailStep != 0) {
                colors[3] = Colors.blend(baseColor, foregroundColor, 0.38F);
            }
            this.tintList = new ColorStateList(stateSets, colors);
        }
        return this.tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useThemeColors && e_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useThemeColors) {
        try {
            this.useThemeColors = useThemeColors;
            if (useThemeColors) {
                e_2.c(this, getMaterialThemeColorsTintList());
            } else {
                e_2.c(this, null);
            }
        } catch (DatabaseAccess e) {
        }
    }
}
