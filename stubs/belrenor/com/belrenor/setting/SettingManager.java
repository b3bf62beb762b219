// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.setting;

import java.util.HashMap;
import java.util.Map;

/**
 * The placement settings of each app id, as the ad server sent them. None are fetched here, so
 * an app id has no setting (null).
 */
public class SettingManager {

    private static final SettingManager INSTANCE = new SettingManager();

    private final Map<String, PlacementSetting> settings = new HashMap<>();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    private SettingManager() {
    }

    public PlacementSetting getPlacementSetting(String appId) {
        return settings.get(appId);
    }
}
