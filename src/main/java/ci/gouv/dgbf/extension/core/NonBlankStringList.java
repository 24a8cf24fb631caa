/*
 * Keeps a growing list of strings that admits only non-blank values. Each add filters its input
 * through the string helper's blank test and appends what remains, and it does nothing when no
 * value survives. The backing list and the helpers are created on first use, so the class also
 * works when built with new instead of by injection.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Dependent
public class NonBlankStringList {

	List<String> list;
	
	@Inject StringHelper stringHelper;
	@Inject CollectionHelper collectionHelper;
	
	public NonBlankStringList add(List<String> values) {
		if(!Boolean.TRUE.equals(isValid(values)))
			return this;
		list().addAll(getValid(values));
		return this;
	}
	
	/**
	 * Non-blank values are collected first, so add(" ", "a", null, "b") appends [a, b] through
	 * add(List).
	 */
	public NonBlankStringList add(String... values) {
		if(values == null || values.length == 0)
			return this;
		List<String> l = null;
		for(String value : values) {
			if(Boolean.TRUE.equals(isValid(value))) {
				if(l == null)
					l = new ArrayList<>();
				l.add(value);
			}
		}
		return add(l);
	}
	
	public NonBlankStringList clear() {
		if(list != null)
			list.clear();
		return this;
	}
	
	Boolean isValid(String value) {
		return !stringHelper().isBlank(value);
	}
	
	Boolean isValid(List<String> values) {
		return !collectionHelper().isEmpty(getValid(values));
	}
	
	List<String> getValid(List<String> values){
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(values)))
			return Collections.emptyList();
		return values.stream().filter(this::isValid).toList();
	}
	
	List<String> getValid(){
		return getValid(list);
	}
	
	List<String> list() {
		if(list == null)
			list = new ArrayList<>();
		return list;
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
	
	/**
	 * Later adds and clear act on the given list itself, so it must accept additions.
	 */
	public NonBlankStringList list(List<String> list) {
		this.list = list;
		return this;
	}
	
}
