/*
 * Replacement for the outside `codec` helper that DesUtil uses (not served): decodes a Base64
 * string back to bytes, written from its caller. Line breaks in the input are skipped.
 */
package codec;

import java.io.IOException;
import java.util.Base64;

public class StringBytesDecoder {

    public byte[] decode(String src) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(src);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
