/*
 * Builds French log lines describing an action before and after it runs. Arguments and results are
 * passed as flat arrays of alternating keys and values, which formatArray turns into key=value
 * pairs behind a label; the collection and instance variants turn their data into such arrays as a
 * count or a null flag. Helpers are injected, or created on first use when injection did not
 * happen.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@ApplicationScoped
public class LogMessageFormatter {

    @Inject    ArrayHelper arrayHelper;
    @Inject    StringHelper stringHelper;
    @Inject    CollectionHelper collectionHelper;

    private static final String
            ARGUMENTS = "ARGUMENTS",
            RESULTS = "RESULTATS",
            COUNT = "compte"
    ;

    public String formatToDo(String action, String subject, Object[] arguments) {
        // No space follows the dot in the format because formatArray supplies its own leading
        // space, or nothing for empty arguments.
        return String.format("%s %s.%s", action, subject, formatArray(ARGUMENTS, arguments));
    }

    public String formatDone(String action, String verb, Object[] arguments, Object[] results) {
        return String.format("%s %s. %s => %s", action, verb, formatArray(ARGUMENTS, arguments), formatArray(RESULTS, results));
    }

    public String formatDoneGetCollectionBy(String action, String by, Object[] arguments, Collection<?> collection) {
        // Results become the pair compte and the size, with a null collection counted as 0.
        return formatDone(String.format("%s(s) par %s", action, by), "obtenu(e)(s)", arguments, new Object[]{COUNT, collectionHelper().getSize(collection)});
    }

    public String formatDoneGetCollectionBy(String action, String by, Collection<?> collectionBy, Collection<?> collection) {
        // Here the arguments are only the size of collectionBy, not its elements.
        return formatDoneGetCollectionBy(action, by, new Object[]{COUNT, collectionHelper().getSize(collectionBy)}, collection);
    }

    public String formatDoneGetInstanceBy(String action, String by, Object[] arguments, Object instance) {
        // Results record only whether the instance is null.
        return formatDone(String.format("%s par %s", action, by), "obtenu(e)", arguments, new Object[]{"nul(le)", instance == null});
    }

    public String formatDoneGetInstanceBy(String action, String by, Object value, Object instance) {
        return formatDoneGetInstanceBy(action, by, new Object[]{"valeur", value}, instance);
    }

    /* UTILITAIRES */

    String formatArray(String prefix, Object[] array) {
        if (arrayHelper().isEmpty(array))
            return "";
        final List<String> keyValues = new ArrayList<>();
        // Steps by two, pairing each key with the next entry, so the array must have an even
        // length; the entries id and 5 give id=5.
        for (int i = 0; i < array.length; i += 2)
            keyValues.add(formatKeyValue(array[i], array[i + 1]));
        return String.format(" %s : %s", prefix, stringHelper().concatenate(keyValues, ",", null));
    }

    String formatKeyValue(Object key, Object value) {
        return String.format("%s=%s", key, value);
    }

    /* HELPER */

    ArrayHelper arrayHelper(){
        if(arrayHelper == null)
            arrayHelper = new ArrayHelper();
        return arrayHelper;
    }

    StringHelper stringHelper(){
        if(stringHelper == null)
            stringHelper = new StringHelper();
        return stringHelper;
    }

    CollectionHelper collectionHelper(){
        if(collectionHelper == null)
            collectionHelper = new CollectionHelper();
        return collectionHelper;
    }
}
