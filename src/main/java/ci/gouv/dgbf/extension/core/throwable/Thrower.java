/*
 * Throws a runtime exception of a type the caller chooses, with a message built from a list of
 * messages, and does nothing when the list is empty. doThrow joins the messages through
 * StringList.stringify with the separator and asks ClassHelper for an instance built by a
 * constructor taking one String. The StringList overload passes its inner list along the same
 * path.
 */
package ci.gouv.dgbf.extension.core.throwable;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.CollectionHelper;
import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class Thrower {
    private static final Logger LOGGER = Logger.getLogger(Thrower.class.getName());


    @Inject ClassHelper classHelper;
    @Inject CollectionHelper collectionHelper;

    public <T extends RuntimeException> void doThrow(List<String> messages,Class<T> runtimeExceptionClass,String separator){
        // When CollectionHelper reports the list empty, the method returns normally instead of
        // throwing.
        if(Boolean.TRUE.equals(collectionHelper().isEmpty(messages)))
            return;
        
        String message = StringList.stringify(messages, separator);
        T runtimeException = classHelper().instantiate(runtimeExceptionClass,new Class[]{String.class},new Object[]{message});        
        LOGGER.log(Level.FINEST,"Message à propager. {0}", message);
        throw runtimeException;
    }

    public <T extends RuntimeException> void doThrow(StringList stringList,Class<T> runtimeExceptionClass,String separator){
        doThrow(stringList.getList(), runtimeExceptionClass, separator);
    }

    /**
     * Falls back to a directly created helper when the field was not injected, as the collection
     * helper below does.
     */
    ClassHelper classHelper(){
        if(classHelper == null)
            classHelper = new ClassHelper();
        return classHelper;
    }
    
    CollectionHelper collectionHelper(){
        if(collectionHelper == null)
            collectionHelper = new CollectionHelper();
        return collectionHelper;
    }
    
}
