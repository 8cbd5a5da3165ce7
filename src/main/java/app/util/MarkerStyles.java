package app.util;

import com.google.android.gms.maps.model.LatLng;

import app.location.TextHelper;
import strings.StringDecoder;

import java.util.Arrays;
import java.util.List;

public class MarkerStyles {
    private static d3.n_2 defaultStyle;
    private static d3.n_2 smallStyle;
    private static d3.n_2 largeStyle;
    private static List<d3.n_2> smallStyles;
    private static List<d3.n_2> allStyles;

    static {
        try {
            defaultStyle = new d3.f_2();
            smallStyle = new d3.g_2(20.0F);
            largeStyle = new d3.e_2(20.0F);
            smallStyles = Arrays.asList(smallStyle, largeStyle);
            allStyles = Arrays.asList(defaultStyle, smallStyle, largeStyle, smallStyle);
        } catch (GuardException e) {
        }
    }

    public static LatLng computeCentroid(List<LatLng> points) {
        try {
            double[] sums = new double[2];
            sums[0] = Integer.parseInt("0") != 0 ? 1.0D : 0.0D;
            sums[1] = 0.0D;

            for (int index = 0; index < points.size(); ++index) {
                sums[0] += points.get(index).b;
                sums[1] += points.get(index).c;
            }

            double count = (double)points.size();
            return new LatLng(sums[0] / count, sums[1] / count);
        } catch (GuardException e) {
            return null;
        }
    }

    public static void applyStyle(d3.o_2 shape) {
        try {
            String name = "";
            if (shape.a() != null) {
                name = shape.a().toString();
            }

            List<d3.n_2> style = null;
            int color = -1;
            int edgeColor = Integer.parseInt("0") != 0 ? 1 : -16777216;
            byte kind = -1;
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

            switch(kind) {
            case 0:
                style = smallStyles;
                color = -1434335356;
                edgeColor = Integer.parseInt("0") != 0 ? 1 : -1426479067;
                break;
            case 1:
                style = allStyles;
                color = -1426479067;
                edgeColor = -1426751721;
            }

            shape.d(style);
            if (Integer.parseInt("0") == 0) {
                shape.e(8.0F);
            }
            shape.c(edgeColor);
            shape.b(color);
        } catch (GuardException e) {
        }
    }
}
