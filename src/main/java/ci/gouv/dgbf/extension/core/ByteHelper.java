/*
 * Null-tolerant byte-array utilities: array length, Base64 text of a message digest, and
 * conversion of a count in a binary unit to bytes through the nested enum.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import lombok.AllArgsConstructor;
import lombok.Getter;

@ApplicationScoped
public class ByteHelper {

    public Integer getLength(byte[] bytes){
        return bytes == null ? 0 : bytes.length;
    }

    public String digestToString(byte[] bytes , String sha) {
        if (bytes == null)
            return null;
        try {
            // An unknown algorithm name is rethrown unchecked; "SHA-256" gives 32 bytes, which
            // encode to 44 Base64 characters.
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance(sha).digest(bytes));
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new CoreRuntimeException(noSuchAlgorithmException);
        }
    }

    public Long computeNumberOfBytes(Integer value, ByteUnit byteUnit){
        // Long arithmetic: 2 M is 2 * 1048576 = 2097152.
        return value == null || byteUnit == null ? null : value * byteUnit.getNumberOfBytes();
    }

    @Getter
    @AllArgsConstructor
    public enum ByteUnit {
        B(1L), K(1024L), M(1024L*1024), G(1024L*1024*1024), T(1024L*1024*1024*1024);
        private Long numberOfBytes;
    }
}
