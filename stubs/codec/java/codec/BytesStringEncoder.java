/*
 * Replacement for the outside `codec` helper that DesUtil uses (not served): encodes bytes as a
 * Base64 string, written from its caller.
 */
package codec;

import java.util.Base64;

public class BytesStringEncoder {

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
