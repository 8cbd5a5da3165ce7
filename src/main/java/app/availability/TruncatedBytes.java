package app.availability;

import java.util.Arrays;

/**
 * Hands only the first 25 bytes to the superclass but keeps and returns the full array.
 */
final class TruncatedBytes extends CertificateHash {
    private final byte[] data;

    TruncatedBytes(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.data = data;
    }

    @Override
    final byte[] getCertificateBytes() {
        return data;
    }
}
