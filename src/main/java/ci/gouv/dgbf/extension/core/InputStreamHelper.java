/*
 * Reads or closes an input stream, with null yielding an empty array or doing nothing, and wraps
 * IOException in the unchecked CoreRuntimeException.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.IOException;
import java.io.InputStream;

@ApplicationScoped
public class InputStreamHelper {

    public byte[] readAllBytes(InputStream inputStream) {
        if(inputStream == null)
            return Constant.PRIMITIVES_BYTES_ARRAY;
        try {
            return inputStream.readAllBytes();
        } catch (IOException exception) {
            throw new CoreRuntimeException(exception);
        }
    }

    public InputStreamHelper close(InputStream inputStream) {
        if(inputStream == null)
            return this;
        try {
            inputStream.close();
        } catch (IOException exception) {
            throw new CoreRuntimeException(exception);
        }
        // Returning this lets calls be chained.
        return this;
    }
}
