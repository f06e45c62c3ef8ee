// Stand-in for Material's com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo (app.reveal.RevealInfo,
// the pasted circularreveal code): the real class, plus the no-argument constructor that is private there.
package app.reveal;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealInfo extends CircularRevealWidget.RevealInfo {

    public RevealInfo() {
        super(0f, 0f, 0f);
    }

    public RevealInfo(float centerX, float centerY, float radius) {
        super(centerX, centerY, radius);
    }
}
