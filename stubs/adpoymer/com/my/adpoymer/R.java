// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer;

/**
 * Resource names of the adpoymer ad module. Its attributes are part of the app's resources, so
 * each field carries the app's resource id of the same name.
 */
public final class R {

    private R() {
    }

    public static final class styleable {
        public static final int[] customImageView = com.caltedex.android.R.styleable.customImageView;
        public static final int customImageView_ratio = com.caltedex.android.R.styleable.customImageView_ratio;

        private styleable() {
        }
    }
}
