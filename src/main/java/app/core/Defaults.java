/*
 * Exposes one shared ConfigValue, built once from a fixed integer.
 */
package app.core;

public abstract class Defaults {
	public static final ConfigValue DEFAULT_VALUE = new ConfigValue(194178138);
}
