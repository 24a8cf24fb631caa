/*
 * Reads typed values from the MicroProfile configuration, falling back to a caller default when
 * the property is absent and optionally logging a warning in that case.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.microprofile.config.ConfigProvider;

@ApplicationScoped
public class ConfigurationHelper {

    private static final Logger LOGGER = Logger.getLogger(ConfigurationHelper.class.getName());

    @Inject StringHelper stringHelper;

    public <T> T getValue(Class<T> klass,String propertyName,T defaultValue,Boolean loggableWhenNotPresent) {
        if(klass == null)
            throw new IllegalArgumentException("La classe est requise");
        // The class and a non-blank name are both required; either missing raises
        // IllegalArgumentException before any lookup.
        if(Boolean.TRUE.equals(stringHelper().isBlank(propertyName)))
            throw new IllegalArgumentException("Le nom de la propriété est requis");
        final Optional<T> optional = ConfigProvider.getConfig().getOptionalValue(propertyName, klass);
        if(optional.isPresent())
            return optional.get();
        if(Boolean.TRUE.equals(loggableWhenNotPresent))
            LOGGER.log(Level.WARNING, "La propriété {0} pas été trouvée dans la configuration",propertyName);
        return defaultValue;
    }

    public <T> T getValue(Class<T> klass,String propertyName,T defaultValue) {
        // Passing null for the flag means a missing property is never logged.
        return getValue(klass,propertyName,defaultValue,null);
    }

    /* HELPER */

    StringHelper stringHelper(){
        // Falls back to a new StringHelper when the field was not injected, as when the class is
        // created with new.
        if(stringHelper == null)
            stringHelper = new StringHelper();
        return stringHelper;
    }
}
