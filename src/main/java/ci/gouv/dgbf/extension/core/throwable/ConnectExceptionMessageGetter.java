/*
 * Turns a ConnectException into a French user message; a message starting with "Connection
 * refused" becomes a server-unavailable explanation, and any other message, null included, is
 * appended as is.
 */
package ci.gouv.dgbf.extension.core.throwable;

import java.net.ConnectException;

public class ConnectExceptionMessageGetter implements ThrowableMessageGetter.Getter<ConnectException> {

    @Override
    public String get(ConnectException throwable) {
        String message = throwable.getMessage();
        if(message != null && message.startsWith("Connection refused"))
            message = "Connection refusée. Il semblerait que le serveur ne soit pas disponile.";
        return String.format("Impossible de se connecter au serveur. %s",message);
    }
    
}
