/*
 * Unchecked exception built only from a cause, whose message comes from it.
 */
package ci.gouv.dgbf.extension.core.executor;

@SuppressWarnings("serial")
public class FunctionExecutionRuntimeException extends RuntimeException {
    public FunctionExecutionRuntimeException(Throwable cause) {
        super(cause);
    }
}
