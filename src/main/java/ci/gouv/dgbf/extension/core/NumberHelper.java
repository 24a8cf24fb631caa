/*
 * Formats numbers in the French style with a plain space as the grouping separator, so 1234567.5
 * becomes "1 234 567,5" and null becomes an empty string.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

@ApplicationScoped
public class NumberHelper {

	DecimalFormat formatter;
	
	@PostConstruct
	void listenPostConstruct() {
		formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRENCH);
		DecimalFormatSymbols decimalFormatSymbols = formatter.getDecimalFormatSymbols();
		decimalFormatSymbols.setGroupingSeparator(' ');
		formatter.setDecimalFormatSymbols(decimalFormatSymbols);
	}
	
	/**
	 * Synchronized because the single shared DecimalFormat keeps state while it formats.
	 */
	public synchronized String format(Number number) {
		if(number == null)
			return "";
		return formatter.format(number);
	}
}
