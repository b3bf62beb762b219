package com.brivato.sharedpreferences;

/**
 * Base of the older app's preference store (AppSharedPreferences).
 */
public class ConstantSharedPreferences {
}
