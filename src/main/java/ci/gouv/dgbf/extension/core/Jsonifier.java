/*
 * Converts objects to and from JSON text with Jakarta JSON Binding, creating and closing a fresh
 * Jsonb instance on every call. The two directions fail differently: serialization logs the error
 * and returns null, while deserialization throws the core unchecked exception naming the input and
 * the target class.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class Jsonifier {

    private static final Logger LOGGER = Logger.getLogger(Jsonifier.class.getName());

    public String jsonify(Object object) {
        if (object == null) {
            LOGGER.log(Level.FINE, "Object is null");
            return null;
        }
        String result;
        // try-with-resources closes the Jsonb instance, which is AutoCloseable; a failure during
        // close is also caught below.
        try (Jsonb jsonb = JsonbBuilder.create()) {
            result = jsonb.toJson(object);
        } catch (Exception exception) {
            LOGGER.log(Level.SEVERE, String.format("Erreur lors de la jsonification de <<%s>>", object), exception);
            result = null;
        }
        LOGGER.log(Level.FINER, "Objet jsonifié. {0} -> {1}", new Object[]{object, result});
        return result;
    }

    public <T> T unjsonify(Class<T> klass,String json) {
        if(klass == null)
            throw new IllegalArgumentException("La classe ne doit pas être nulle");
        final T object;
        // A null input yields null without building a Jsonb instance; a null class was already
        // rejected above.
        if (json == null) {
            object = null;
        } else {
            try (Jsonb jsonb = JsonbBuilder.create()) {
                object = jsonb.fromJson(json, klass);
            } catch (Exception exception) {
                throw new CoreRuntimeException(String.format("Erreur lors de la déjsonification de <<%s>> en %s", json,klass), exception);
            }
        }
        LOGGER.log(Level.FINER, "Json déjsonifié. {0} -> {1}", new Object[]{json, object});
        return object;
    }
}
