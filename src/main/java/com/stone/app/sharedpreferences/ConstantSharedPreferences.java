package com.stone.app.sharedpreferences;

/**
 * Base of the app's preference stores (AppSharedPreferences, UserSharedPreferences).
 */
public class ConstantSharedPreferences {
}
