/*
 * Checks ByteHelper, taken from the Weld SE container that CdiTest starts, for the byte length of
 * an array, the digest of bytes as text, the conversion of a count of units into a count of bytes,
 * and the failure on an algorithm name the JDK does not provide.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ByteHelperTest extends CdiTest {

    @Test
    void lengthDigestAndUnits() {
        ByteHelper byteHelper = bean(ByteHelper.class);
        byte[] bytes = "abc".getBytes(StandardCharsets.UTF_8);
        assertEquals(3, byteHelper.getLength(bytes));
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", byteHelper.digestToString(bytes, "SHA-256"));
        // Units step by 1024: 2 K is 2 × 1024 = 2048, 2 G is 2 × 1024³ = 2147483648, and 1 T is
        // 1024⁴. The G and T results exceed Integer.MAX_VALUE, so the result is compared as a
        // Long.
        assertEquals(Long.valueOf(2048L), byteHelper.computeNumberOfBytes(2, ByteHelper.ByteUnit.K));
        assertEquals(Long.valueOf(2147483648L), byteHelper.computeNumberOfBytes(2, ByteHelper.ByteUnit.G));
        assertEquals(Long.valueOf(1099511627776L), byteHelper.computeNumberOfBytes(1, ByteHelper.ByteUnit.T));
    }

    @Test
    void anUnknownAlgorithmThrows() {
        // The JDK has no "SHA-0" digest, so the lookup fails and the test expects
        // CoreRuntimeException.
        assertThrows(CoreRuntimeException.class, () -> bean(ByteHelper.class).digestToString(new byte[] {1}, "SHA-0"));
    }
}
