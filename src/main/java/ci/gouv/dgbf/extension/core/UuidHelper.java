/*
 * Supplies random version-4 UUIDs, as objects or strings, from one application-scoped bean.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.UUID;

@ApplicationScoped
public class UuidHelper {

	public UUID randomize() {
		return UUID.randomUUID();
	}
	
	public String randomizeAsString() {
		// Gives the 36-character hyphenated form of a fresh UUID.
		return randomize().toString();
	}

}
