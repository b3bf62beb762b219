// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the state of a purchase.
package ir.cafebazaar.poolakey.entity;

public enum PurchaseState {
    PURCHASED,
    REFUNDED
}
