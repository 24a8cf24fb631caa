/*
 * Evaluates a boolean or and logs both operands and the result at FINER; both operands are already
 * evaluated before the call.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class LogicHelper {

    private static final Logger LOGGER = Logger.getLogger(LogicHelper.class.getName());

    public boolean or(boolean b1,boolean b2){
        boolean result = b1 || b2;
        LOGGER.log(Level.FINER, "Ou évalué. {0} ou {1} -> {2}", new Object[] {b1,b2,result});
        return result;
    }
}
