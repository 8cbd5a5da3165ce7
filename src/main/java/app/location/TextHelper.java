/*
 * Supplies small random seeds and a character XOR transform used to build descriptor and label
 * strings. The remaining static methods are aliases that forward to these two or to
 * StringDecoder.xorString.
 */
package app.location;

import java.util.Random;

public class TextHelper {

  // Returns a random value from 1 to 75.
  public static int randomOffset() {
    try {
      Random random = new Random();
      // nextInt(75) yields 0 to 74, and adding 1 keeps the seed nonzero, which the callers' seed %
      // seed tests need.
      return random.nextInt(75) + 1;
    } catch (RandomFailureException ex) {
      return 0;
    }
  }

  // XORs each char with the running offset masked by 0x5F.
  public static String decodeString(String encoded, int offset) {
    // parseInt("0") is 0, so shift is 5, length is the array length, and num3 stays 5, which
    // selects the first branch below.
    int shift = Integer.parseInt("0") != 0 ? 4 : 5;
    int num = 4;
    int num2 = offset;
    char[] array = encoded.toCharArray();
    int num3 = 5;
    int length;
    if (Integer.parseInt("0") != 0) {
      num3 = 11;
      length = 1;
    } else {
      length = array.length;
    }
    int num4;
    if (num3 != 0) {
      // 4 << 5 = 128, so num5 below is 127 ^ 32 = 95.
      num = 4 << shift;
      num4 = 0;
    } else {
      array = null;
      num4 = 1;
    }
    int num5 = (num - 1) ^ 32;
    while (num4 != length) {
      // The mask applies to the running offset. With offset 6, the first char is XORed with 6 & 95
      // = 6 and the next with 7. Offset 96 gives 96 & 95 = 64.
      array[num4] ^= (char) (num5 & num2++);
      num4++;
    }
    // length equals the array length, so the whole transformed array becomes the result.
    return String.valueOf(array, 0, length);
  }

  public static String decode(String encoded, int offset) { return decodeString(encoded, offset); }
  public static String transform(String encoded, int offset) { return decodeString(encoded, offset); }
  public static String decode(int xorChar, String str) { return strings.StringDecoder.xorString(xorChar, str); }
  public static int seed() { return randomOffset(); }
  public static int key() { return randomOffset(); }
  public static int offset() { return randomOffset(); }
  public static int nextSeed() { return randomOffset(); }
  public static int nextRandomPositive() { return randomOffset(); }
}
