/*
 * Picks the most useful throwable in a cause chain and asks ThrowableMessageGetter for its user
 * message. When causable is TRUE, getMessage walks down the causes and stops at the first one
 * whose exact class was registered at post-construction, or else at the root cause. The getter
 * comes from injection, or is created and initialized on first use when the field is empty.
 */
package ci.gouv.dgbf.extension.core.throwable;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ThrowableHelper {
    private static final Logger LOGGER = Logger.getLogger(ThrowableHelper.class.getName());

    @Inject ThrowableMessageGetter messageGetter;
    final List<Class<?>> relevantsThrowablesCausesClasses = new ArrayList<>();
        
    @PostConstruct
    void listenPostConstruct() {
        relevantsThrowablesCausesClasses.add(SQLIntegrityConstraintViolationException.class);
        relevantsThrowablesCausesClasses.add(ConnectException.class);
    }
    
    public String getMessage(Throwable throwable,Boolean causable) {
        Throwable throwableIndex = throwable;
        // Only Boolean.TRUE enables the walk; null, which the one-argument overload passes, and
        // FALSE keep the given throwable. A wrapper around a ConnectException yields that
        // ConnectException, while a chain of unregistered types ends at its deepest cause.
        if(Boolean.TRUE.equals(causable))
            while (throwableIndex.getCause() != null) {
                if(Boolean.TRUE.equals(isRelevantCause(throwableIndex.getCause()))){
                    throwableIndex = throwableIndex.getCause();
                    LOGGER.log(Level.FINE,"Cause pertinente trouvée. {0}",throwableIndex.getMessage());
                    break;
                }
                throwableIndex = throwableIndex.getCause();
            }
    
        LOGGER.log(Level.FINE,"Cause : {0}",throwableIndex.getMessage());
        
        String message = messageGetter().get(throwableIndex);
        
        LOGGER.log(Level.FINE,"Message obtenu. {0}", message);
        return message;
    }
    
    public String getMessage(Throwable throwable) {
        return getMessage(throwable, null);
    }
    
    Boolean isRelevantCause(Throwable cause){
        // Compares classes with equals, so a subclass of a registered type is not treated as
        // relevant.
        for(Class<?> clazz : relevantsThrowablesCausesClasses)
            if(clazz.equals(cause.getClass()))
                return Boolean.TRUE;
        return Boolean.FALSE;
    }
    
    /**
     * Creating the getter directly keeps getMessage usable when no container injected the field.
     */
    ThrowableMessageGetter messageGetter(){
        if(messageGetter == null) {
            messageGetter = new ThrowableMessageGetter();
            messageGetter.initialize();
        }
        return messageGetter;
    }
}
