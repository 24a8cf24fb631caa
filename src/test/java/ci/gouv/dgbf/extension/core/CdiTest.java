package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.inject.se.SeContainer;
import jakarta.enterprise.inject.se.SeContainerInitializer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** Weld SE joue l'hôte : les beans viennent du conteneur, comme dans un service. */
abstract class CdiTest {

    /**
     * One container per test class, started before its first test and closed after its last.
     */
    static SeContainer container;

    @BeforeAll
    static void start() {
        container = SeContainerInitializer.newInstance().initialize();
    }

    @AfterAll
    static void stop() {
        container.close();
    }

    /**
     * Beans come from the running container, so this works only between start() and stop().
     */
    static <T> T bean(Class<T> klass) {
        return container.select(klass).get();
    }
}
