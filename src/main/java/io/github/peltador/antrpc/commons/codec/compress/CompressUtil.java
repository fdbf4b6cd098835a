/*
 * Compresses a byte array into zlib-format bytes with java.util.zip.Deflater. The class keeps no
 * state, and its only entry point is the static compress method.
 */
package io.github.peltador.antrpc.commons.codec.compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public abstract class CompressUtil {

    /**
     * Throwing here means the class cannot be instantiated, even through reflection.
     */
    private CompressUtil() {
        throw new IllegalStateException();
    }

    /**
     * zlib through Deflater, so that an Inflater gives the bytes back.
     */
    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data);
            deflater.finish();
            // The input length is only the starting capacity; the stream grows if the compressed
            // output turns out larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                // deflate returns how many bytes it put into buffer, so only that count is
                // written, 1024 bytes at most per pass, until the deflater reports finished.
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } finally {
            // end frees the deflater's native zlib memory, and sits in finally so this happens
            // even when deflating throws.
            deflater.end();
        }
    }

}
