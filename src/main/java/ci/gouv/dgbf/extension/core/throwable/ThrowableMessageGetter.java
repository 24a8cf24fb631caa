/*
 * Resolves a message for a throwable. get looks up a Getter registered for the throwable's exact
 * runtime class and uses it, or falls back to getMessage. The map is filled by initialize, which
 * runs after CDI construction, with getters for SQL integrity constraint violations and connection
 * failures.
 */
package ci.gouv.dgbf.extension.core.throwable;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;

import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ThrowableMessageGetter {
    private static final Logger LOGGER = Logger.getLogger(ThrowableMessageGetter.class.getName());

    final Map<Class<?>,Getter<?>> getters = new HashMap<>();
        
    @PostConstruct
    void listenPostConstruct() {
        initialize();
    }
    
    void initialize() {
        getters.put(SQLIntegrityConstraintViolationException.class, new SqlIntegrityConstraintViolationExceptionMessageGetter());
        getters.put(ConnectException.class, new ConnectExceptionMessageGetter());
    }

    public String get(Throwable throwable) {
        if(throwable == null)
            return null;        
        // Lookup uses the exact class, so a subclass of a registered type gets no specific getter.
        // The unchecked cast holds only while each getter is keyed by the type it accepts.
        Getter<? super Throwable> getter = (Getter<? super Throwable>) getters.get(throwable.getClass());
        LOGGER.log(Level.FINE,"Accesseur de message spécifique de {0} obtenu. {1}",new Object[]{throwable.getClass(),getter});
        String message = null;
        if(getter == null){
            // The fallback message may itself be null.
            message = throwable.getMessage();
        } else {
            message = getter.get(throwable);
        }
        LOGGER.log(Level.FINE,"Message obtenu. {0}",message);
        return message;
    }

    public interface Getter<T extends Throwable>{
        String get(T throwable);
    }
}
