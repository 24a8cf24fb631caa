/*
 * Starts a JDK HttpServer on a free loopback port and sends a request through HttpClientHelper,
 * then checks the status and the echoed path. After the server stops, the same request is sent
 * again to check that a refused connection ends in CoreRuntimeException.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpClientHelperTest extends CdiTest {

    @Test
    void sendsARequestThenFailsOnAClosedPort() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back from getAddress to
        // build the URI.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply is "reçu " followed by the request path, encoded as UTF-8. The declared
            // length is the byte count, not the character count, because "ç" takes two bytes.
            byte[] body = ("reçu " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        URI uri = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/budgets");
        HttpClientHelper httpClientHelper = bean(HttpClientHelper.class);
        try {
            HttpResponse<String> response = httpClientHelper.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(200, response.statusCode());
            assertEquals("reçu /budgets", response.body());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails. The URI
            // then points at a closed port for the last check.
            server.stop(0);
        }
        assertThrows(CoreRuntimeException.class, () -> httpClientHelper.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString()));
    }
}
