package app.availability;

import app.location.TextHelper;

/** First key provider of {@link KeyProviderTable}; its bytes are decoded from an embedded string. */
final class PrimaryKeyProvider extends CachedBytes {

  PrimaryKeyProvider(byte[] algorithm) {
    super(algorithm);
  }

  @Override
  protected final byte[] loadBytes() {
    int seed = TextHelper.nextSeed();
    return CertificateHash.stringToBytes(TextHelper.decodeString(seed * 5 % seed == 0
            ? ""
            : TextHelper.decodeString("", 105), -19));
  }
}
