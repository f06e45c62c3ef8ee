/*
 * TypeEvaluator that linearly interpolates the centre and radius between two RevealInfo values.
 * For example, fraction 0.25 from radius 0 to 100 gives 25.
 */
package app.reveal;

import android.animation.TypeEvaluator;

public final class RevealInfoEvaluator implements TypeEvaluator {

    public static final RevealInfoEvaluator INSTANCE = new RevealInfoEvaluator();
    public final RevealInfo tempInfo = new RevealInfo();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        RevealInfo revealInfo = (RevealInfo) obj;
        RevealInfo revealInfo2 = (RevealInfo) obj2;
        float f2 = 1.0f - f;
        float f3 = (revealInfo.centerX * f2) + (revealInfo2.centerX * f);
        float f4 = (revealInfo.centerY * f2) + (revealInfo2.centerY * f);
        float f5 = (f2 * revealInfo.radius) + (revealInfo2.radius * f);
        // Every call returns the same tempInfo, overwritten on the next call, so a caller that
        // keeps the result across frames sees it change. The shared INSTANCE also shares this
        // object between all its users.
        RevealInfo revealInfo3 = this.tempInfo;
        revealInfo3.centerX = f3;
        revealInfo3.centerY = f4;
        revealInfo3.radius = f5;
        return revealInfo3;
    }
}
