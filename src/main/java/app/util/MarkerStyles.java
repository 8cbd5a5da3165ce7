/*
 * Styles map polygons by their tag and averages point lists into a single LatLng. A polygon whose
 * tag text matches one of two names gets that name's dash pattern and color pair; any other
 * polygon gets a solid stroke with default colors. The pattern lists are built once in the static
 * initializer and shared by every polygon that is styled.
 */
package app.util;

import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;

import app.location.TextHelper;
import strings.StringDecoder;

import java.util.Arrays;
import java.util.List;

public class MarkerStyles {
    private static PatternItem defaultStyle;
    private static PatternItem smallStyle;
    private static PatternItem largeStyle;
    private static List<PatternItem> smallStyles;
    private static List<PatternItem> allStyles;

    static {
        try {
            defaultStyle = new Dot();
            smallStyle = new Gap(20.0F);
            largeStyle = new Dash(20.0F);
            // smallStyles alternates a 20 px gap and a 20 px dash, while allStyles cycles dot,
            // gap, dash, gap.
            smallStyles = Arrays.asList(smallStyle, largeStyle);
            allStyles = Arrays.asList(defaultStyle, smallStyle, largeStyle, smallStyle);
        } catch (GuardException e) {
        }
    }

    /**
     * Returns the plain arithmetic mean of the latitudes and of the longitudes, so (0,0) and (2,4)
     * give (1,2). An empty list returns null instead of dividing by zero.
     */
    public static LatLng computeCentroid(List<LatLng> points) {
        try {
            if (points.isEmpty()) {
                return null;
            }
            double[] sums = new double[2];
            sums[0] = Integer.parseInt("0") != 0 ? 1.0D : 0.0D;
            sums[1] = 0.0D;

            for (int index = 0; index < points.size(); ++index) {
                sums[0] += points.get(index).latitude;
                sums[1] += points.get(index).longitude;
            }

            double count = (double)points.size();
            return new LatLng(sums[0] / count, sums[1] / count);
        } catch (GuardException e) {
            return null;
        }
    }

    public static void applyStyle(Polygon shape) {
        try {
            String name = "";
            if (shape.getTag() != null) {
                name = shape.getTag().toString();
            }

            List<PatternItem> style = null;
            int color = -1;
            int edgeColor = Integer.parseInt("0") != 0 ? 1 : -16777216;
            byte kind = -1;
            // The hash only narrows the candidates. The equals check below confirms the tag, so a
            // different string with a colliding hash leaves kind at -1.
            switch(name.hashCode()) {
            case 92909918:
                int firstSeed = StringDecoder.randomSeed();
                if (name.equals(StringDecoder.decode(51, firstSeed * 4 % firstSeed != 0 ? StringDecoder.decode(55, "&**..*") : ""))) {
                    kind = 0;
                }
                break;
            case 3020272:
                int secondSeed = StringDecoder.randomSeed();
                if (name.equals(StringDecoder.decode(483, secondSeed * 4 % secondSeed != 0 ? TextHelper.decodeString("", 120) : "!!1'"))) {
                    kind = 1;
                }
            }

            // If kind is still -1, the pattern stays null, which the Maps API draws as a solid
            // stroke. The fill is then -1 (opaque white) and the edge is 0xFF000000 (opaque
            // black).
            switch(kind) {
            case 0:
                style = smallStyles;
                // These ARGB colors all carry alpha 0xAA, so fill and stroke are partly
                // transparent. Kind 1 reuses this edge color as its fill.
                color = -1434335356;
                edgeColor = Integer.parseInt("0") != 0 ? 1 : -1426479067;
                break;
            case 1:
                style = allStyles;
                color = -1426479067;
                edgeColor = -1426751721;
            }

            shape.setStrokePattern(style);
            if (Integer.parseInt("0") == 0) {
                shape.setStrokeWidth(8.0F);
            }
            shape.setStrokeColor(edgeColor);
            shape.setFillColor(color);
        } catch (GuardException e) {
        }
    }
}
