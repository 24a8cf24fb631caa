/*
 * Runs a Callable under a name tied to an owning object and routes the outcome through overridable
 * hooks. execute calls the function and then listenAfterCall, and any exception from either goes
 * to handleException, whose return value becomes the result; by default it wraps the exception and
 * throws. Only a successful call reaches logResult, which logs at FINER under a logger named after
 * the container's class.
 */
package ci.gouv.dgbf.extension.core.executor;

import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FunctionExecutor<T> {
    protected String name;
    protected Object container;
    protected Callable<T> function;
    
    /**
     * All three arguments are required, and a blank name counts as missing.
     */
    public FunctionExecutor(Object container,String name, Callable<T> function) {
        if(container == null)
            throw new IllegalArgumentException("Le conteneur de la fonction est obligatoire");
        if(name == null || name.isBlank())
            throw new IllegalArgumentException("Le nom de la fonction est obligatoire");
        if(function == null)
            throw new IllegalArgumentException("La fonction est obligatoire");
        this.container = container;
        this.name = name;
        this.function = function;
    }

    public T execute(){
        T result;
        try {
            result = function.call();
            listenAfterCall(result);
        } catch (Exception exception) {
            return handleException(exception);
        } 
        // Logging sits outside the try, so a failure while formatting or logging the result does
        // not go to handleException.
        logResult(result); 
        return result;
    }

    protected void listenAfterCall(T result){

    }

    protected T handleException(Exception exception){
        throw new FunctionExecutionRuntimeException(exception);
    }

    protected void logResult(T result){
        getLogger().log(Level.FINER,"Fonction exécutée. nom={0}, résultat={1}",new Object[]{name,getResultAsLogString(result)});
    }

    protected Logger getLogger(){
        return Logger.getLogger(container.getClass().getName());
    }
    protected String getResultAsLogString(T result){
        return String.valueOf(result);
    }
}
