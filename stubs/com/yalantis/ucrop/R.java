// Stand-in for uCrop's generated R (uCrop is not served here): its one string the code reads, kept in the app's resources.
package com.yalantis.ucrop;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ucrop_label_original = com.zennodor.stay.R.string.ucrop_label_original;

        private string() {
        }
    }
}
