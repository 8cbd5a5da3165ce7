package app.availability;

import strings.StringDecoder;

/** Second key provider of {@link KeyProviderTable}; its bytes are decoded from an embedded string. */
final class SecondaryKeyProvider extends CachedBytes {

  SecondaryKeyProvider(byte[] algorithm) {
    super(algorithm);
  }

  @Override
  protected final byte[] loadBytes() {
    int seed = 1;
    int divisor = 1;
    int key = 1;
    if (Integer.parseInt("0") == 0) {
      divisor = StringDecoder.nextSeed();
      key = 158;
      seed = divisor;
    }
    return CertificateHash.stringToBytes(StringDecoder.decodeString(key,
            seed * 2 % divisor == 0
            ? ""
            : StringDecoder.decodeString(100, "")));
  }
}
