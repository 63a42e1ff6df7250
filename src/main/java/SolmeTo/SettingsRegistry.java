/*
 * Loads settings.properties from beside the class once, when INSTANCE is first used, and serves
 * each key as a list of trimmed values. A failed read stops that first use with an error, because
 * the constructor rethrows it unchecked.
 */
package SolmeTo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The settings shipped in settings.properties beside this class; a value is a comma-separated list.
 */
enum SettingsRegistry {
    INSTANCE;

    private final Properties settings = new Properties();

    SettingsRegistry() {
        try (InputStream in = SettingsRegistry.class.getResourceAsStream("settings.properties")) {
            settings.load(in);
        } catch (IOException ex) {
            // Thrown from an enum constructor, this surfaces as ExceptionInInitializerError, and
            // the registry stays unusable.
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * The values of a setting; none when it is empty.
     */
    String[] getValues(SettingKey key) {
        // A missing key and a blank value both end as the empty string after trim.
        String value = settings.getProperty(key.name(), "").trim();
        // The empty check is needed because splitting "" gives one empty element. The regex
        // removes blanks around each comma, so " a , b,c " becomes "a", "b", "c". A trailing comma
        // adds nothing, since split drops trailing empty strings.
        return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }
}
