/*
 * Reflection helpers that test type assignability and build an instance through a public
 * constructor chosen by exact parameter types.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.lang.reflect.InvocationTargetException;

@ApplicationScoped
public class ClassHelper {

    public Boolean isInstanceOf(Class<?> childClass,Class<?> parentClass){
        // Null on either side gives false; for example ArrayList as child and List as parent give
        // true because List is assignable from ArrayList.
        return childClass == null || parentClass == null ? Boolean.FALSE : parentClass.isAssignableFrom(childClass);
    }

    public <T> T instantiate(Class<T> tClass, Class<?>[] parametersTypes, Object[] parametersValues){
        try {
            return construct(tClass, parametersTypes, parametersValues);
        } catch (Exception e) {
            // Every failure, checked or not, is rethrown as CoreRuntimeException with the original
            // exception passed along.
            throw new CoreRuntimeException(String.format("Erreur lors de l'instantiation de %s", tClass), e);
        }
    }

    <T> T construct(Class<T> klass, Class<?>[] parametersTypes, Object[] parametersValues) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
        return klass.getConstructor(parametersTypes).newInstance(parametersValues);
    }
}
