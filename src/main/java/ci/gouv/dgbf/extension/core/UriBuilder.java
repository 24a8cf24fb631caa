/*
 * Builds a java.net.URI from fluent setters, using http when no scheme is set and localhost when
 * no host is set. Path and query come from lazily created sub-builders only when no explicit
 * string was set, so those sub-builders must be filled before build is called.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(fluent=true)
@Dependent
public class UriBuilder {

	private final static Logger LOGGER = Logger.getLogger(UriBuilder.class.getName());
	
	String scheme,userInfo,host,path,query,fragment;
	Integer port;
	
	UriPathBuilder pathBuilder;
	UriQueryBuilder queryBuilder;
	
	public URI build() {
		try {
			// -1 leaves the port undefined
			return new URI(buildScheme(scheme), userInfo, buildHost(host), port == null ? -1 : port, buildPath(path), buildQuery(query), fragment);
		} catch (URISyntaxException exception) {
			// Callers get null rather than an exception on a syntax error, so they must check the
			// result.
			LOGGER.severe(exception.getMessage());
			return null;
		}
	}
	
	public UriPathBuilder pathBuilder() {
		if(pathBuilder == null)
			pathBuilder = new UriPathBuilder();
		return pathBuilder;
	}
	
	public UriQueryBuilder queryBuilder() {
		if(queryBuilder == null)
			queryBuilder = new UriQueryBuilder();
		return queryBuilder;
	}
	
	String buildScheme(String scheme) {
		if(scheme == null)
			return "http";
		return scheme;
	}
	
	String buildHost(String host) {
		if(host == null)
			return "localhost";
		return host;
	}
	
	String buildPath(String path) {
		// An explicitly set path wins over the path builder; with neither, the URI has no path.
		if(path == null && pathBuilder != null)
			return pathBuilder.build();
		return path;
	}
	
	String buildQuery(String query) {
		if(query == null && queryBuilder != null)
			return queryBuilder.build();
		return query;
	}
}
