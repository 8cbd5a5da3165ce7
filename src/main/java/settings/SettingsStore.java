package settings;

/**
 * The settings that BicoBluetoothManager keeps beside its connection.
 */
public class SettingsStore {
}
