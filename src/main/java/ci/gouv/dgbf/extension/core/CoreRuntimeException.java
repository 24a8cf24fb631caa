/*
 * Unchecked exception that wraps a cause, optionally with a message, so callers need not declare
 * checked exceptions.
 */
package ci.gouv.dgbf.extension.core;

@SuppressWarnings("serial")
public class CoreRuntimeException extends RuntimeException {

    public CoreRuntimeException(Throwable cause) {
        super(cause);
    }

    public CoreRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
