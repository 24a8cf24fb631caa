/*
 * Sends HTTP requests through one lazily created JDK client held by the bean. send checks its
 * arguments, obtains the client on first use, and turns checked I/O and interruption failures into
 * the unchecked core exception carrying the request URI.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.IOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class HttpClientHelper {

    private static final Logger LOGGER = Logger.getLogger(HttpClientHelper.class.getName());

    HttpClient client;

    /**
     * Created on the first call and reused afterwards, so every send shares the same client.
     */
    HttpClient client(){
        if(client == null) {
            client = HttpClient.newHttpClient();
            LOGGER.log(Level.CONFIG, "Client http créé.");
        }
        return client;
    }

    <T> void validate(HttpRequest request, HttpResponse.BodyHandler<T> handler){
        // Both checks run before the client is obtained, so invalid arguments never trigger client
        // creation.
        if(request == null)
            throw new IllegalArgumentException("La requête ne doit pas être nul");
        if(handler == null)
            throw new IllegalArgumentException("Le gestionnaire de contenu de la résponse ne doit pas être nul");
        LOGGER.log(Level.FINER, "Requête et gestionnaire de contenu de réponse validé");
    }

    public <T> HttpResponse<T> send(HttpRequest request, HttpResponse.BodyHandler<T> handler) {
        validate(request,handler);
        HttpResponse<T> response;
        try {
            response = client().send(request,handler);
        } catch (IOException exception) {
            throw new CoreRuntimeException(String.format("Une erreur d'entrées sorties est survenue. %s", request.uri()), exception);
        } catch (InterruptedException exception) {
            // Restores the interrupt flag cleared by the catch so callers further up the stack can
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new CoreRuntimeException(String.format("Une interruption est survenue. %s", request.uri()), exception);
        }
        LOGGER.log(Level.FINER, "Requête envoyée.");
        return response;
    }
}
