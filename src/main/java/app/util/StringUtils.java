/*
 * Builds a random token: a prefix from StringDecoder followed by a random number from 1 to 99999,
 * formatted by formatIndexed with length 5.
 */
package app.util;

import app.location.TextHelper;
import strings.StringDecoder;

public class StringUtils {
    public static String buildRandomToken(){
        int maxNumber = 1;
        String extra = "0";
        // Integer.parseInt("0") is 0, so every such check here takes the else branch: maxNumber is
        // 99999, number comes from Math.random, and a new builder is made.
        if(Integer.parseInt(extra) != 0){
            maxNumber = 1;
        }else{
            maxNumber = 99999;
        }
        double  number = 1;
        if(Integer.parseInt("0") != 0){
            number = 0;
        }else{
            number = Math.random();
        }
        if(Integer.parseInt(extra) != 0){
            number -= number;
        }else{
            number *= maxNumber;
        }
        // Math.random is in [0, 1), so number*99999 is in [0, 99999) and floor(number+1) gives 1
        // to 99999; for example 0.5 gives 49999.5, and floor(50000.5) is 50000.
        number = Math.floor(number+1);
        int n = (int)number;
        if(Integer.parseInt("0") != 0){
            extra = null;
        }else {
            extra = formatIndexed(n, 5);
        }
        StringBuilder sb;
        if(Integer.parseInt("0") != 0){
            sb = null;
        }else{
            sb = new StringBuilder();
        }
        String value = null;
        if(Integer.parseInt("0") != 0){
            value = null;
        }else{
            /* Obfuscated prefix. */
            int offset = StringDecoder.randomOffset();
            if(offset * 2 % offset != 0){
                value = StringDecoder.decode(64, "\u0015/'c)$/)h!%9?m**#q6!5%%{x:2>.}\u001c>5%-**if\u0084\u00e8i:.%#+");
            }else{
                value = "<?*R";
            }
        }
        sb.append(StringDecoder.decode(805, value));
        sb.append(extra);
        return sb.toString();
    }
    /**
     * Builds a format pattern from a decoded prefix, then len in decimal, then "d", and formats
     * input with it, so the output depends on that prefix.
     */
    public static String formatIndexed(int input, int len){
        StringBuilder builder = new StringBuilder();
        String value = "0";
        String extra = "0";
        if(Integer.parseInt("0") != 0){
            value = null;
        }else{
            /* Obfuscated format prefix. */
            int offset = StringDecoder.randomOffset();
            value = StringDecoder.decode(5, offset * 4 % offset == 0 ? " 6" : TextHelper.decodeString("hhhmom", 89));
        }
        builder.append(value);
        // For len 5 the pattern ends with "5d".
        builder.append(len);
        builder.append("d");
        if(Integer.parseInt("0") != 0){
            extra = null;
            value = null;
        }else{
            extra = builder.toString();
            value = "0";
        }
        return String.format(extra,input);
    }
}
