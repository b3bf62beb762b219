// Replacement for parts of the alsatro ad SDK that its VAST code in the project uses.
package com.alsatro.sdk.common.proto;

/**
 * The bid response of the ad server, as far as the module reads it: each bid's id, markup (adm)
 * and price.
 */
public class AdData {

    public static class BidResponse {

        public static class SeatBid {

            public static class Bid {
                private String id;
                private String adm;
                private double price;

                public Bid(String id, String adm, double price) {
                    this.id = id;
                    this.adm = adm;
                    this.price = price;
                }

                public String getId() {
                    return id;
                }

                public String getAdm() {
                    return adm;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
