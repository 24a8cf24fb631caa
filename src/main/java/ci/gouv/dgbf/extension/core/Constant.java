/*
 * Shared constants: an empty byte array, an empty string and a space character.
 */
package ci.gouv.dgbf.extension.core;

public final class Constant {

    private Constant() {}

    public final static byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];
    public final static String EMPTY_STRING = "";
    public final static Character SPACE = ' ';

}
