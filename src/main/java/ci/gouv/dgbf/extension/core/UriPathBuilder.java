/*
 * Builds a URI path from the segments in a list that is created on the first call to list(). build
 * takes the list's valid entries, puts a slash in front of each one that lacks it, and joins them
 * with no separator. Segments "a" and "/b" give "/a/b". Before list() is called, build returns
 * null.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

@Dependent
public class UriPathBuilder {

	private static final Logger LOGGER = Logger.getLogger(UriPathBuilder.class.getName());

	NonBlankStringList list;
	
	public String build() {
		if(list == null) {
			LOGGER.fine("List is null");
			return null;
		}
		final List<String> filtered = list.getValid();				
		final String path = concatenate(filtered.stream().map(this::normalize).toList());
		LOGGER.log(Level.FINE, "Path built : {0} -> {1}", new Object[] {filtered,path});
		return path;
	}
	
	public NonBlankStringList list() {
		if(list == null)
			list = new NonBlankStringList();
		return list;
	}
	
	public UriPathBuilder clear() {
		if(list != null)
			list.clear();
		return this;
	}
	
	/**
	 * Only a leading slash is checked, so "a/" becomes "/a/" and "/b" stays "/b"; after joining,
	 * "/a//b" is the result.
	 */
	String normalize(String path) {
		if(path.startsWith("/"))
			return path;
		return "/".concat(path);
	}
	
	String concatenate(Collection<String> strings) {
		return strings.stream().collect(Collectors.joining());
	}

}
