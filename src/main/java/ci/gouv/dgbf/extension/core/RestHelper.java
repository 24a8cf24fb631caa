/*
 * Runs a callable that produces a REST response, rejects a null callable and wraps any exception
 * it throws in CoreRuntimeException.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.Response;

import java.util.concurrent.Callable;

@ApplicationScoped
public class RestHelper {

	/**
	 * Execute request of rest service
	 */
	public Response serve(Callable<Response> service) {
		if(service == null)
			throw new IllegalArgumentException("Le service à exécuter est obligatoire");
		try {
			return service.call();
		} catch (Exception exception) {
			throw new CoreRuntimeException(exception);
		}
	}
	
}
