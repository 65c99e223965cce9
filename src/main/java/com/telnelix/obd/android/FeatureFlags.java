/*
 * Holds a single compile-time boolean switch, set to false.
 */
package com.telnelix.obd.android;

public final class FeatureFlags {

	public static final boolean ENABLED = false;
}
