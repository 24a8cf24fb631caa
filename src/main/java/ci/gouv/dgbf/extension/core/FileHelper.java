/*
 * File utilities for writing bytes to a new temporary file and for appending or normalizing a
 * forward-slash separator in path strings. The separator field is exposed through the Lombok
 * getter and used by both string methods.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped
@Getter
public class FileHelper {

    private static final Logger LOGGER = Logger.getLogger(FileHelper.class.getName());

    String separator = "/";

    /* EXCEPTION */

    public static final String EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT = "Le tableau de bytes est obligatoire";

    /* FIN EXCEPTION */

    public File writeToTemprorayFile(byte[] bytes, String fileName) {
        if(bytes == null)
            throw new IllegalArgumentException(EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT);
        // The name is split at its first dot, so report.tar.gz gives prefix report and suffix
        // .tar.gz; a name without a dot gets the suffix .tmp.
        String string, extension;
        if (fileName.contains(".")) {
            Integer dotIndex = fileName.indexOf('.');
            string = fileName.substring(0, dotIndex);
            extension = fileName.substring(dotIndex);
        } else {
            string = fileName;
            extension = ".tmp";
        }
        Path path = null;
        // Creation failure is logged and returns null rather than throwing, so callers must check
        // for null.
        try {
            path = Files.createTempFile(string, extension);
            LOGGER.log(Level.FINER, "Fichier temporaire créé : {0}", path);
        } catch (Exception exception) {
            LOGGER.log(Level.SEVERE, "Erreur lors de la création du fichier temporaire : {0}", exception.getMessage());
            return null;
        }
        try {
            Files.write(path, bytes);
            LOGGER.log(Level.FINER, "{0} bytes écrits dans le fichier temporaire {1}", new Object[]{bytes.length, path});
        } catch (Exception exception) {
            LOGGER.severe(String.format("Erreur lors de l'écriture dans le fichier temporaire : %s", exception.getMessage()));
            // After a failed write the partly written file is deleted so none is left behind; a
            // failed delete is only logged, and null is still returned.
            try {
                Files.delete(path);
                LOGGER.log(Level.FINER, String.format("Fichier temporaire supprimé : %s", path));
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, String.format("Erreur lors de la suppression du fichier temporaire : %s", e.getMessage()));
            }
            return null;
        }
        return path.toFile();
    }

    public String appendSeparator(String string) {
        if (string == null)
            return separator;
        if(!string.endsWith(separator))
           string = string.concat(separator);
        return string;
    }

    public String normalize(String string) {
        if(string == null)
            return "";
        // Replacements run in this order: the mixed slash pairs first so each collapses to one
        // slash, then lone backslashes, then doubled slashes; a\b becomes a/b and a//b becomes
        // a/b.
        string = string.replace("\\/", separator);
        string = string.replace("/\\", separator);
        string = string.replace("\\", separator);
        string = string.replace("//", separator);
        return string;
    }
}
