/*
 * Builds a French message for an SQL integrity-constraint violation and rewrites the driver text
 * when the configured database kind is supported. On each call get reads
 * quarkus.datasource.db-kind from MicroProfile Config and looks it up among the registered dialect
 * parsers. The matching parser turns a null-not-allowed message into one that names the column. An
 * absent or unknown kind only logs a warning and keeps the raw text, and every result is prefixed
 * with the same constraint-violation sentence.
 */
package ci.gouv.dgbf.extension.core.throwable;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.ConfigProvider;

public class SqlIntegrityConstraintViolationExceptionMessageGetter implements ThrowableMessageGetter.Getter<SQLIntegrityConstraintViolationException> {
    private static final Logger LOGGER = Logger.getLogger(SqlIntegrityConstraintViolationExceptionMessageGetter.class.getName());

    public static final String QUARKUS_DATASOURCE_DB_KIND = "quarkus.datasource.db-kind";
    
    /**
     * Keys are matched exactly, so the configured kind must be spelled as registered, for example
     * "oracle" and not "Oracle".
     */
    Map<String,DatabaseManagementSystem> map = new HashMap<>();

    public SqlIntegrityConstraintViolationExceptionMessageGetter() {
        map.put("oracle", new DatabaseManagementSystem.Oracle());
        map.put("h2", new DatabaseManagementSystem.H2());
    }

    @Override
    public String get(SQLIntegrityConstraintViolationException throwable) {
        String message = throwable.getMessage();
        String databaseManagementSystemIdentifier = getDatabaseManagementSystemIdentifier();
        if(databaseManagementSystemIdentifier == null) {
            LOGGER.warning("Impossible de déterminer l'identifiant du système de gestion de base de données");
        } else {
            DatabaseManagementSystem databaseManagementSystem = map.get(databaseManagementSystemIdentifier);
            if(databaseManagementSystem == null) {                
                LOGGER.log(Level.WARNING,"Le système de gestion de base de données identifié par <<{0}>> n'est pas encore pris en charge", databaseManagementSystemIdentifier);
            } else {
                message = databaseManagementSystem.get(message);
            }
        }
        return String.format("Violation d'une contrainte d'intégrité. %s",message);
    }
    
    String getDatabaseManagementSystemIdentifier() {
        // Returns null when the key is unset, and get then keeps the raw message.
        Optional<String> datasourceKind = ConfigProvider.getConfig().getOptionalValue(QUARKUS_DATASOURCE_DB_KIND, String.class);
        return datasourceKind.isPresent() ? datasourceKind.get() : null;
    }
    
    /**
     * Each implementation gets the raw driver message and returns either a rewritten message or
     * the input unchanged when it does not recognise the text.
     */
    private static interface DatabaseManagementSystem {
        public String get(String message);

        public static class Oracle implements DatabaseManagementSystem {
            
            /**
             * Groups 2 to 4 capture the three quoted names; group 1, the text before the colon
             * such as the error code, is not used.
             */
            final Pattern nullNotAllowedPattern = Pattern.compile("(.*): cannot insert NULL into \\(\"(\\w*)\"\\.\"(\\w*)\"\\.\"(\\w*)\"\\)");

            @Override
            public String get(String message) {
                // ORA-01400: cannot insert NULL into ("ABC"."DEF"."GHI")
                Matcher matcher = nullNotAllowedPattern.matcher(message);
                // On the sample, groups 2, 3 and 4 are ABC, DEF and GHI, which gives "La valeur de
                // la colonne ABC.DEF.GHI est obligatoire"; without a match the text is kept.
                if(matcher.find())
                    message = String.format("La valeur de la colonne %s.%s.%s est obligatoire",matcher.group(2),matcher.group(3),matcher.group(4));
                return message;
            }
            
        }

        public static class H2 implements DatabaseManagementSystem {
            static final String NULL_NOT_ALLOWED_FOR_COLUMN_MESSAGE = "NULL not allowed for column ";
            /**
             * Takes the word right after "insert into" or "update" on the SQL line as the table
             * name.
             */
            static final Pattern TABLE_NAME_PATTERN = Pattern.compile("(?:insert into|update) (\\w*) .*");

             @Override
            public String get(String message) {
                // NULL not allowed for column "GHI"\nparameter: #2\ninsert into ABC (DEF, GHI, JKL, MNO, PQR, STU, VWX, IDENTIFIANT) values (?, ?, ?, ?, ?, ?, ?, ?)
                if(message.contains(NULL_NOT_ALLOWED_FOR_COLUMN_MESSAGE)) {
                    // H2 puts the column on the first line and the SQL statement on the last, as
                    // in the sample above.
                    List<String> lines = message.lines().toList();
                    String columnName = computeColumnName(lines.get(0));
                    String tableName = computeTableName(lines.get(lines.size()-1));
                    // On the sample this yields "La valeur de la colonne ABC.GHI est obligatoire";
                    // the table part prints as null when the last line starts with neither insert
                    // into nor update.
                    message = String.format("La valeur de la colonne %s.%s est obligatoire",tableName,columnName);
                }
                return message;
            }
            
            String computeColumnName(String message) {
                // Takes the text between the first and the last double quote, so the first sample
                // line gives GHI.
                return message.substring(message.indexOf("\"")+1, message.lastIndexOf("\""));
            }
            
            String computeTableName(String message) {
                Matcher matcher = TABLE_NAME_PATTERN.matcher(message);
                return matcher.find() ? matcher.group(1) : null;
            }
        }
    }
    
    
}
