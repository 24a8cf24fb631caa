/*
 * Checks how a named function's result is served as a REST response with a chosen status, and how
 * ResponseBuilder picks its status from whether data is expected and present. It also checks that
 * failures are wrapped in the module's runtime exceptions.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.executor.FunctionExecutionRuntimeException;
import ci.gouv.dgbf.extension.core.executor.FunctionExecutor;
import ci.gouv.dgbf.extension.core.executor.WebServiceExecutor;

class RestTest extends CdiTest {

    @Test
    void servesAndAnswersANamedFunction() {
        // The supplier's value "B1" passes through FunctionExecutor and WebServiceExecutor into
        // the response entity, and setResponseStatusCode sets the status to 201.
        Response response = bean(RestHelper.class).serve(() -> new WebServiceExecutor<>(new FunctionExecutor<>(this, "créer", () -> "B1")).setResponseStatusCode(201).execute());
        assertEquals(201, response.getStatus());
        assertEquals("B1", response.getEntity());
    }

    @Test
    void responseBuilderAnswers404WhenExpectedDataIsMissing() {
        // With no dto and data expected by default, build answers 404. Once the expectation is
        // turned off, the status set to 204 goes through.
        assertEquals(404, new ResponseBuilder().build().getStatus());
        assertEquals(204, new ResponseBuilder().setDataExpected(false).setStatusCode(204).build().getStatus());
        Response response = new ResponseBuilder().setDto("B1").setStatusCode(202).build();
        assertEquals(202, response.getStatus());
        assertEquals("B1", response.getEntity());
    }

    @Test
    void failuresAreWrapped() {
        FunctionExecutor<String> failing = new FunctionExecutor<>(this, "échouer", () -> { throw new IllegalStateException("échec"); });
        // The thrown exception is kept as the cause, so its message "échec" can still be read from
        // the wrapper.
        assertEquals("échec", assertThrows(FunctionExecutionRuntimeException.class, failing::execute).getCause().getMessage());
        // A checked Exception thrown by the served supplier comes out of serve as
        // CoreRuntimeException.
        assertThrows(CoreRuntimeException.class, () -> bean(RestHelper.class).serve(() -> { throw new Exception("échec"); }));
    }
}
