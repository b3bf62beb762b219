// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.entity;

import com.belrenor.campaign.Campaign;

/**
 * A campaign with its ad choice ("why this ad") icon, title and link.
 */
public class CampaignEntity extends Campaign {

    private String adChoiceClickUrl;
    private AdChoiceModel adChoiceModel;

    public String getAdChoiceClickUrl() {
        return adChoiceClickUrl;
    }

    public AdChoiceModel getAdChoiceModel() {
        return adChoiceModel;
    }

    public static class AdChoiceModel {
        private String clickUrl;
        private String iconUrl;
        private String title;

        public String getClickUrl() {
            return clickUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
