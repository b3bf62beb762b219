// Stand-in for Bigo Ads (resources only): the SDK's R class. The app reads its own colour
// through it, so the field carries the app's resource id of the same name.
package sg.bigo.ads;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int white = com.caltedex.android.R.color.white;

        private color() {
        }
    }
}
