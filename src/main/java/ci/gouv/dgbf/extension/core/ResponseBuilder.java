/*
 * Builds a JAX-RS response from a chained payload and status code, which default to 200 OK; it
 * returns 404 when data is expected but the payload is null.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.ws.rs.core.Response;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain=true)
public class ResponseBuilder {

	private Object dto;
	private int statusCode = Response.Status.OK.getStatusCode();
	private boolean dataExpected = Boolean.TRUE;
	
	public Response build() {
		var builder = Response.status(buildStatusCode());
		// The entity is still set on the 404 path, where it is null.
		builder.entity(dto);
		return builder.build();
	}
	
	int buildStatusCode() {
		// expected data that is missing is reported as not found
		if(dataExpected && dto == null)
			return Response.Status.NOT_FOUND.getStatusCode();
		
		return statusCode;
	}
}
