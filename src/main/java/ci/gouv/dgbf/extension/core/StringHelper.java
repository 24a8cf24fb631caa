package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@ApplicationScoped
public class StringHelper {

	@Inject CollectionHelper collectionHelper;
	
	/**
	 * Check if the string is blank or not.
	 * Empty values like " " are also considered blank.
	 *
	 * @param string is the string for verification.
	 * @return true or false as boolean.
	 */
	public boolean isBlank(String string) {
		return string == null || string.isBlank();
	}
	
	/**
	 * Check if the string is not blank or not.
	 * Empty values like " " are also considered blank.
	 *
	 * @param string is the string for verification.
	 * @return true or false as boolean.
	 */
	public boolean isNotBlank(String string) {
		return !isBlank(string);
	}
	
	public boolean isAllBlank(Collection<String> strings) {
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(strings)))
			return Boolean.TRUE;
		for(String string : strings) {
			if(isNotBlank(string))
				return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
	
	public boolean isAllBlank(String... strings) {
		if(strings == null)
			return Boolean.TRUE;
		return isAllBlank(Arrays.stream(strings).toList());
	}
	
	public String concatenate(Collection<String> strings,String separator,String lastSeparator) {
		
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(strings)))
			return null;
		
		strings = strings.stream().filter(Objects::nonNull).toList();
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(strings)))
			return null;
		
		if(separator == null)
			separator = ",";
		if(lastSeparator == null)
			lastSeparator = separator;
		
		Collection<String> collection = new ArrayList<>();
		for(Integer index = 0;index < strings.size();index++) {
			String string = strings.stream().toList().get(index);
			collection.add(string);
			if(index == strings.size() -2)
				collection.add(lastSeparator);
			else if(index < strings.size() - 1)
				collection.add(separator);
		}
		
		return collection.stream().collect(Collectors.joining());
	}
	
	public String concatenate(String...strings) {
		if(strings == null)
			return null;
		List<String> list = Arrays.asList(strings);
		return concatenate(list, null, null);
	}
	
	public String defaultToIfBlank(String string,String defaultValue) {
		if(isBlank(string))
			return defaultValue;
		return string;
	}
	
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
}
