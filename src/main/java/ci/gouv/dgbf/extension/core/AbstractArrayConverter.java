/*
 * Turns an object array into T via instantiate; null returns null.
 */
package ci.gouv.dgbf.extension.core;

public abstract class AbstractArrayConverter<T> {

    public T convert(Object[] array) {
        return array == null ? null : instantiate(array);
    }

    protected abstract T instantiate(Object[] array);


}
