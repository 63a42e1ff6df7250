/*
 * Each constant's name is the key looked up in settings.properties, since
 * SettingsRegistry.getValues reads key.name().
 */
package SolmeTo;

/**
 * Names of the settings in the settings file.
 */
enum SettingKey {
    KeyProperties
}
