/*
 * Collects entries in a lazily created NonBlankStringMap and turns the result of its filter into
 * JSON through a caller-supplied Jsonifier. Being Dependent, each injection point gets its own
 * builder and map.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Dependent
public class JsonBuilder {

    private static final Logger LOGGER = Logger.getLogger(JsonBuilder.class.getName());

    NonBlankStringMap map;

    public String build(Jsonifier jsonifier) {
        // If map() was never called, build returns null without using the jsonifier.
        if(map == null) {
            LOGGER.fine("Map is null");
            return null;
        }
        final Map<String,List<String>> filteredMap = map.filter();
        final String json = jsonifier.jsonify(filteredMap);
        LOGGER.log(Level.FINE, "Json built : {0} -> {1}",new Object[]{filteredMap,json});
        return json;
    }

    public NonBlankStringMap map(){
        if(map == null)
            map = new NonBlankStringMap();
        return map;
    }

    public JsonBuilder clear(){
        if(map != null)
            map.clear();
        return this;
    }


}
