/*
 * Builds a static array of two CertificateHash entries once, at class initialization: a
 * PrimaryKeyProvider and then a SecondaryKeyProvider, each given the bytes of a decoded string. If
 * construction throws UnsupportedException, the array is left null, so callers must handle a null
 * table.
 */
package app.availability;

import strings.StringDecoder;
import app.location.TextHelper;

/** Table of the known key providers. */
final class KeyProviderTable {

  static final CertificateHash[] keyProviders;

  static {
    CertificateHash[] providers = null;
    try {
      int firstSeed;
      int secondSeed;
      providers = new CertificateHash[] {
          new PrimaryKeyProvider(CertificateHash.stringToBytes(TextHelper.decodeString((firstSeed = TextHelper.nextSeed()) * 2 % firstSeed == 0
                  ? ""
                  : StringDecoder.decodeString(72, ""), 99))),
          new SecondaryKeyProvider(CertificateHash.stringToBytes(TextHelper.decodeString((secondSeed = TextHelper.nextSeed()) * 5 % secondSeed == 0
                  ? ""
                  : StringDecoder.decodeString(93, ""), 85))),
      };
    } catch (UnsupportedException e) {
      // The table stays null.
    }
    // The final field gets its single assignment after the try, whether it succeeded or not.
    keyProviders = providers;
  }
}
