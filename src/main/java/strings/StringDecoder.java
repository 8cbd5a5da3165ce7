/*
 * Offers a per-character XOR transform and a source of small random positive ints. The many short
 * alias methods forward to one of these or to TextHelper.
 */
package strings;

import java.util.Random;

public class StringDecoder {
  /**
   * Each char is XORed with the running key masked by 127 ^ 0x20 = 95, and the key rises by one
   * per char. For key 1 and "A" (65), 65 ^ 1 = 64 gives "@". Running the result again with the
   * same start key restores the input.
   */
  public static String xorString(int xorChar, String str) {
    int length = str.length();
    char[] chars = str.toCharArray();
    for (int i = 0; i != length; ++i) {
      chars[i] ^= xorChar & (127 ^ 0x20);
      xorChar++;
    }
    return String.valueOf(chars, 0, length);
  }

  /**
   * The normal path returns 1..75 because nextInt(75) yields 0..74. Callers take a remainder by
   * this value.
   */
  public static int nextRandomPositive() {
    int random;
    try {
      random = new Random().nextInt(75);
    } catch (RandomFailure e) {
      return 0;
    }
    return random+1;
  }

  public static String decode(int xorChar, String str) { return xorString(xorChar, str); }
  public static String decodeString(int xorChar, String str) { return xorString(xorChar, str); }
  public static String decode(String str, int offset) { return app.location.TextHelper.decodeString(str, offset); }
  public static int seed() { return nextRandomPositive(); }
  public static int offset() { return nextRandomPositive(); }
  public static int base() { return nextRandomPositive(); }
  public static int key() { return nextRandomPositive(); }
  public static int nextKey() { return nextRandomPositive(); }
  public static int randomOffset() { return nextRandomPositive(); }
  public static int randomValue() { return nextRandomPositive(); }
  public static int randomSeed() { return nextRandomPositive(); }
  public static int nextSeed() { return nextRandomPositive(); }
  public static int getOffset() { return nextRandomPositive(); }
}
