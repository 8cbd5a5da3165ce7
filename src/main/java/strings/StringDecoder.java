package strings;

import java.util.Random;

public class StringDecoder {
  public static String xorString(int xorChar, String str) {
    int length = str.length();
    char[] chars = str.toCharArray();
    for (int i = 0; i != length; ++i) {
      chars[i] ^= xorChar & (127 ^ 0x20);
      xorChar++;
    }
    return String.valueOf(chars, 0, length);
  }

  public static int nextRandomPositive() {
    int random;
    try {
      random = new Random().nextInt(75);
    } catch (RandomFailure e) {
      return 0;
    }
    return random+1;
  }
}
