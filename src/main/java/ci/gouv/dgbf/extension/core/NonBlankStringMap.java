/*
 * Builds an ordered map from names to lists of strings, keeping only non-blank names and non-blank
 * values. Each add path ends in add(String, List), which appends the surviving values to the list
 * already stored under the name or to a new one. filter reads the held map and returns a separate
 * map holding only the entries whose name and value list would pass the same checks.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Dependent
public class NonBlankStringMap {

	Map<String,List<String>> map;
	
	@Inject StringHelper stringHelper;
	@Inject CollectionHelper collectionHelper;
	@Inject MapHelper mapHelper;
	
	public NonBlankStringMap add(String key,List<String> values) {
		if(!Boolean.TRUE.equals(isValidName(key)) || !Boolean.TRUE.equals(isValidValues(values)))
			return this;		
		// map() creates the backing map if needed, and the direct field use below depends on this
		// call coming first. For example, add("k", " ", "x") followed by add("k", "y") gives k ->
		// [x, y].
		List<String> list = map().get(key);
		if(list == null){
			list = new ArrayList<>();
			map.put(key, list);
		}
		list.addAll(getValidValues(values));
		return this;
	}
	
	public NonBlankStringMap add(String key,String... values) {
		if(values == null || values.length == 0)
			return this;
		List<String> list = null;
		for(String value : values) {
			if(Boolean.TRUE.equals(isValidValue(value))) {
				if(list == null)
					list = new ArrayList<>();
				list.add(value);
			}
		}
		return add(key,list);
	}
	
	public NonBlankStringMap add(Map<String, List<String>> map) {
		if(map == null)
			return this;
		map.entrySet().forEach(entry -> add(entry.getKey(),entry.getValue()));
		return this;
	}
	
	public NonBlankStringMap clear() {
		if(map != null)
			map.clear();
		return this;
	}
	
	Boolean isValidName(String key) {
		return !stringHelper().isBlank(key);
	}
	
	Boolean isValidValue(String value) {
		return !stringHelper().isBlank(value);
	}
	
	List<String> getValidValues(List<String> values) {
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(values)))
			return Collections.emptyList();
		return values.stream().filter(this::isValidValue).toList();
	}
	
	Boolean isValidValues(List<String> values) {
		return !collectionHelper().isEmpty(getValidValues(values));
	}
	
	public Map<String,List<String>> filter() {
		if(Boolean.TRUE.equals(mapHelper().isEmpty(map)))
			return Collections.emptyMap();
		
		// Only whole entries are dropped, and a kept entry carries its original list with any
		// blanks in it. So {a: [" ", x], b: [" "]} gives {a: [" ", x]}.
		var entries = map.entrySet().stream().filter(entry -> isValidName(entry.getKey()) && isValidValues(entry.getValue())).toList();
		if(entries.isEmpty())
			return Collections.emptyMap();
		
		Map<String,List<String>> filtered = new LinkedHashMap<>();
		for(Map.Entry<String, List<String>> entry : entries)
			filtered.put(entry.getKey(), entry.getValue());
		
		return filtered;
	}
	
	Map<String,List<String>> map() {
		if(map == null)
			map = new LinkedHashMap<>();
		return map;
	}
	
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
	
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
	
	MapHelper mapHelper() {
		if(mapHelper == null)
			mapHelper = new MapHelper();
		return mapHelper;
	}
	
	/**
	 * Later adds append in place to the lists inside the given map.
	 */
	public NonBlankStringMap map(Map<String, List<String>> map) {
		this.map = map;
		return this;
	}
	
}
