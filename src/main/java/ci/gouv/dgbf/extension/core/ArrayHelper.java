/*
 * Null-tolerant array checks for emptiness, size and indexed access, where null arrays count as
 * empty and bad lookups return null instead of throwing.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ArrayHelper {

    private static final Logger LOGGER = Logger.getLogger(ArrayHelper.class.getName());

    public boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    public boolean isEmpty(String[] strings) {
        return strings == null || strings.length == 0;
    }

    /**
     * A null class makes the array count as empty even when it has elements.
     */
    public <T> boolean isEmpty(Class<T> aClass, T[] array) {
        if (aClass == null)
            return Boolean.TRUE;
        return array == null || array.length == 0;
    }

    public int getSize(byte[] bytes) {
       return bytes == null ? 0 : bytes.length;
    }

    /**
     * Like isEmpty, a null class yields zero regardless of the array.
     */
    public <T> int getSize(Class<T> aClass, T[] array) {
        if (aClass == null)
            return 0;
        return array == null ? 0 : array.length;
    }

    /**
     * Returns null for a null class, a null array or an index outside 0 to length minus 1; for
     * length 3, index 3 returns null.
     */
    public <T> T getElement(Class<T> aClass, T[] array, int index) {
        if (aClass == null || array == null || index < 0 || index >= array.length)
            return null;
        LOGGER.log(Level.FINER, "Element de tableau obtenu. index = {0}/{1}", new Object[]{index, array.length});
        return array[index];
    }

    public Object getElement(Object[] array, int index) {
        return getElement(Object.class, array, index);
    }


}
