package app.util;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of a reading while it arrives from the device.
 */
class ImageBuffer extends ByteArrayOutputStream {
}
