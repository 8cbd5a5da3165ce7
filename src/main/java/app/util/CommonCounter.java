/*
 * Counts how many entries of a list, duplicates included, equal some value in the array; for
 * example, [a, a, b] with {a} gives 2.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonCounter {
    public static int countCommon(List<String> list, String[] values) {
        List<String> common = new ArrayList<>(list);

        List<String> wanted = Integer.parseInt("0") != 0 ? null : Arrays.asList(values);

        common.retainAll(wanted);
        return common.size();
    }
}
