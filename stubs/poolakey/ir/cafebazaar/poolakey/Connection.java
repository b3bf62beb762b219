// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): a connection to the (absent) Bazaar
// billing service.
package ir.cafebazaar.poolakey;

public interface Connection {
    void disconnect();
}
