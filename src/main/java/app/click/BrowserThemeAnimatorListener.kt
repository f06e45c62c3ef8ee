/*
 * Fades the browser's mask view in and shifts its system bar colour from light toward dark as a
 * ValueAnimator runs.
 */
package app.click

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.web.ViewUtils
import com.zennodor.stay.ui.BrowserActivity
import databinding.ActivityBrowserBinding

class BrowserThemeAnimatorListener(
    val activity: BrowserActivity,
    val dark: Int,
    val light: Int
) : ValueAnimator.AnimatorUpdateListener {
    override  fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        val fraction = animator.animatedValue as Float
        (activity.getBinding() as ActivityBrowserBinding).maskView.setTransitionAlpha(fraction)
        // Dark's alpha is scaled by the fraction. For example, 255 at 0.5 gives 127.5, which is
        // truncated to 127, and that partly transparent dark is then composited over light.
        val color1 = Color.alpha(dark) * fraction
        val color2 =ColorUtils.setAlphaComponent(dark,color1.toInt())
        val color = ColorUtils.compositeColors(color2,light)
        ViewUtils.setSystemBarsColor(activity, color)
    }
}
