/*
 * Application-scoped bean that tests whether a string has the shape of an e-mail address.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.regex.Pattern;

@ApplicationScoped
public class EmailHelper {

    // partie locale, @, domaine pointé. exemple : abc@mail.com
    static final Pattern ADDRESS_PATTERN = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");

    public boolean isAddressWellFormatted(String address) {
        return address != null && ADDRESS_PATTERN.matcher(address).matches();
    }
}
