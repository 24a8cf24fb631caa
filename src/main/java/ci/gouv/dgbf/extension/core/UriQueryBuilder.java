/*
 * Builds a URI query string from a map of names to value lists that is created on the first call
 * to map(). build takes map.filter(), turns each entry into one name=value pair per value, and
 * joins all the pairs with "&". For example, a with values 1 and 2 and b with value 3 give
 * "a=1&a=2&b=3", in the filtered map's iteration order. No leading "?" is added. Before map() is
 * called, build returns null.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

@Dependent
public class UriQueryBuilder {

	private static final Logger LOGGER = Logger.getLogger(UriQueryBuilder.class.getName());

	NonBlankStringMap map;
	
	public String build() {
		if(map == null) {
			LOGGER.fine("Map is null");
			return null;
		}
		final Map<String, List<String>> filtered = map.filter();
		final String query = concatenate(filtered.entrySet().stream().map(entry -> stringify(entry.getKey(), entry.getValue())).toList());
		LOGGER.log(Level.FINE, "Query built : {0} -> {1}", new Object[] {filtered,query});
		return query;
	}
	
	public NonBlankStringMap map() {
		if(map == null)
			map = new NonBlankStringMap();
		return map;
	}
	
	public UriQueryBuilder clear() {
		if(map != null)
			map.clear();
		return this;
	}
	
	String stringify(String name,List<String> values) {
		// A repeated name becomes repeated pairs, so name "x" with values "1" and "2" gives
		// "x=1&x=2".
		return values.stream().map(v -> String.format("%s=%s", name,v)).collect(Collectors.joining("&"));
	}
	
	String concatenate(Collection<String> strings) {
		return strings.stream().collect(Collectors.joining("&"));
	}

}
