/*
 * Turns a FunctionExecutor result into a JAX-RS Response. execute runs the function and starts a
 * builder with the configured status, which is 200 OK unless changed through the chained setter.
 * It lets processResponseBuilder attach the result, then logs the executor name and final status
 * at FINER. Subclasses override processResponseBuilder to shape the response.
 */
package ci.gouv.dgbf.extension.core.executor;

import jakarta.ws.rs.core.Response;

import java.util.logging.Level;

import lombok.Setter;
import lombok.experimental.Accessors;

public class WebServiceExecutor<T> {
    protected FunctionExecutor<T> functionExecutor;    
    @Setter @Accessors(chain = true) private int responseStatusCode;

    public WebServiceExecutor(FunctionExecutor<T> functionExecutor) {
        this.responseStatusCode = Response.Status.OK.getStatusCode();
        if(functionExecutor == null)
            throw new IllegalArgumentException("L'exécuteur de fonction est obligatoire");
        this.functionExecutor = functionExecutor;
    }

    public Response execute() {
        // If the function throws, the exception propagates and no response is built or logged.
        T result = functionExecutor.execute();       
        // The status is read on each call, so a later setter call affects later responses.
        Response.ResponseBuilder responseBuilder = Response.status(responseStatusCode);
        processResponseBuilder(responseBuilder, result);
        Response response = responseBuilder.build();
        functionExecutor.getLogger().log(Level.FINER,"Service web exécuté. nom={0}, code status={1}",new Object[]{functionExecutor.name,response.getStatus()});
        return response;
    }

    protected void processResponseBuilder(Response.ResponseBuilder responseBuilder, T result) {
        responseBuilder.entity(result);
    }
}
