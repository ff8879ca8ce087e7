// Stand-in for the management server the plug-in runs in: where its database is.
package org.fenlario.core.db;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class DatabaseGlobalProperty {
    @GlobalProperty(name = "DB.url", defaultValue = "jdbc:mariadb://localhost:3306")
    public static String DbUrl;
    @GlobalProperty(name = "DB.user", defaultValue = "hybrid")
    public static String DbUser;
    @GlobalProperty(name = "DB.password", defaultValue = "hybrid")
    public static String DbPassword;
    /**
     * The database that holds the tables; the backup job dumps it with a second, empty one.
     */
    @GlobalProperty(name = "DB.name", defaultValue = "hybrid")
    public static String DbName;
}
