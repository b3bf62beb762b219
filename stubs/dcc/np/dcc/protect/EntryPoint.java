/*
 * Stand-in for the dcc (dex-to-C) protector's EntryPoint: stub(int) would bind a class's native
 * method bodies from the protector's library, which is not here; it does nothing.
 */
package np.dcc.protect;

public final class EntryPoint {

    private EntryPoint() {
    }

    public static void stub(int index) {
    }
}
