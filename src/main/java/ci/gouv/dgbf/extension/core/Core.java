/*
 * Static helper returning one of two values, both evaluated before the call.
 */
package ci.gouv.dgbf.extension.core;

public class Core {

    private Core() {
    }

    public static <T> T getByCondition(boolean condition,T valueWhenTrue,T valueWhenFalse) {
        return condition ? valueWhenTrue : valueWhenFalse;
    }

}
