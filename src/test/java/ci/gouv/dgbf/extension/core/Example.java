/*
 * Runs several helpers from a Weld SE container against command-line arguments. arguments[0] is
 * checked as an email address, arguments[1] is formatted as a BigDecimal, and a URI is built with
 * arguments[2] as host and the remaining arguments as path segments. The try-with-resources block
 * closes the container at the end.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.inject.se.SeContainer;
import jakarta.enterprise.inject.se.SeContainerInitializer;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Exemple : Weld SE joue l'hôte CDI et fournit les helpers.
 * Arguments : adresse email, nombre, hôte, parties du chemin...
 */
public class Example {

    public static void main(String[] arguments) {
        try (SeContainer container = SeContainerInitializer.newInstance().initialize()) {
            StringList messages = container.select(StringList.class).get();
            // The call returns true when the address fails and adds the reason to messages, which
            // is then printed instead of the address.
            boolean invalid = container.select(ValidationHelper.class).get().validateEmailAddressByName(Example.class, arguments[0], "L'adresse email", messages);
            System.out.println("Adresse email : " + (invalid ? messages.stringify() : arguments[0] + " est valide"));
            System.out.println("Nombre : " + container.select(NumberHelper.class).get().format(new BigDecimal(arguments[1])));
            UriBuilder uriBuilder = container.select(UriBuilder.class).get().host(arguments[2]);
            // Arguments from index 3 onward become path segments. With exactly three arguments the
            // range is empty and the URI has no path, and fewer than three make an earlier index
            // throw.
            uriBuilder.pathBuilder().list().add(Arrays.copyOfRange(arguments, 3, arguments.length));
            System.out.println("URI : " + uriBuilder.build());
        }
    }
}
