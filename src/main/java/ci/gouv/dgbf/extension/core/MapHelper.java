/*
 * Null-tolerant map helpers: build an ordered map from alternating key and value strings, test
 * emptiness, count entries and invert a map.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

@ApplicationScoped
public class MapHelper {

    public Map<String,String> instantiateFromStrings(String... strings) {
        if(strings == null || strings.length < 2)
            return Collections.emptyMap();
        Map<String,String> map = null;
        // Pairs are read two by two and a trailing odd string is ignored: ("a","1",null,"2","b")
        // gives {a=1}.
        for(Integer i = 0;i+1<strings.length;i=i+2){
            if(strings[i] == null || strings[i+1] == null)
                continue;
            if(map == null)
                map = new LinkedHashMap<>();
            map.put(strings[i],strings[i+1]);
        }
        return map == null ? Collections.emptyMap() : map;
    }

    public Boolean isEmpty(Map<?,?> map) {
        return map == null || map.isEmpty();
    }

    public Integer getSize(Map<?,?> map) {
        return map == null ? 0 : map.size();
    }

    public <K,V> Map<V,K> swap(Class<K> keyClass,Class<V> valueClass,Map<K,V> map) {
        if(map == null)
            return Collections.emptyMap();
        // Collectors.toMap throws IllegalStateException when two keys share a value and
        // NullPointerException on a null value.
        return map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getValue,Map.Entry::getKey));
    }
}
