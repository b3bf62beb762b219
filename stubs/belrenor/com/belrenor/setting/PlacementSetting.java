// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.setting;

/**
 * Settings of an app's ad placements: the default ad choice icon, title and link.
 */
public class PlacementSetting {

    private String adChoiceClickUrl;
    private String adChoiceIconUrl;
    private String adChoiceTitle;

    public String getAdChoiceClickUrl() {
        return adChoiceClickUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public String getAdChoiceTitle() {
        return adChoiceTitle;
    }
}
