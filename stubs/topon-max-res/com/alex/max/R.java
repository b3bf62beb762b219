// Stand-in for TopOn AppLovin-MAX adapter (resources only): the adapter's R class. The app reads
// its own ids through it, so each field carries the app's resource id of the same name.
package com.alex.max;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int search_plate = com.caltedex.android.R.id.search_plate;
        public static final int submit_area = com.caltedex.android.R.id.submit_area;
        public static final int textView = com.caltedex.android.R.id.textView;

        private id() {
        }
    }
}
