/*
 * Turns touch gestures into player and image actions, with one listener class whose behaviour is
 * picked by a numeric kind and a target object cast to match it. Kinds 0 and 1 record a double-tap
 * point into a GestureState, kind 2 drives a SegmentCallback for long-press speed change and for
 * brightness, volume and seek drags, and kind 3 pans a ZoomableShapeableImageView. Kind 2 scrolls
 * work as a small state machine: the first scroll event fixes controller.mode and startValue, and
 * later events add the drag distance to that startValue.
 */
package app.gesture

import com.zennodor.stay.R
import app.action.TabManager
import android.media.AudioManager
import android.support.v4.media.session.b_2
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import com.zennodor.stay.ui.widget.ZoomableShapeableImageView
import kotlin.math.abs
import player.SegmentCallback
import app.web.ViewUtils

/**
 * The target must be the type that the kind expects, or the casts below throw ClassCastException.
 */
class PlayerGestureListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Kinds 0 and 1 behave the same: they store the tap point and set doubleTapState to 1, leaving
     * it to whoever reads the GestureState to act on it.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean = when (kind) {
        0 -> {
            val gestureState = target as GestureState
            gestureState.doubleTapX = e.x
            gestureState.doubleTapY = e.y
            gestureState.doubleTapState = 1
            true
        }
        1 -> {
            val gestureState = target as GestureState
            gestureState.doubleTapX = e.x
            gestureState.doubleTapY = e.y
            gestureState.doubleTapState = 1
            true
        }
        else -> super.onDoubleTap(e)
    }

    /**
     * Speed changes only while no drag mode has been chosen, so a long press does nothing once a
     * scroll gesture has taken over.
     */
    override fun onLongPress(e: MotionEvent) {
        if (kind == 2) {
            val controller = target as SegmentCallback
            if (controller.mode == -1) {
                val view = controller.view
                // The split uses the screen width, not the view width, so it matches the view
                // halves only when the view fills the screen.
                val halfWidth = (ViewUtils.screenWidth(view.context) / 2).toFloat()
                val player = controller.player
                // Long press on the left half plays slower, on the right half faster
                if (e.x < halfWidth) {
                    controller.views.slowSpeedIcon.visibility = View.VISIBLE
                    controller.views.slowSpeedIcon.startAnimation(AnimationUtils.loadAnimation(view.context, com.zennodor.stay.R.anim.speed_blink))
                    player.setSpeed(0.5f)
                } else {
                    controller.views.fastSpeedIcon.visibility = View.VISIBLE
                    controller.views.fastSpeedIcon.startAnimation(AnimationUtils.loadAnimation(view.context, com.zennodor.stay.R.anim.speed_blink))
                    player.setSpeed(2.0f)
                }
            }
        } else {
            super.onLongPress(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (kind) {
            2 -> {
                val controller = target as SegmentCallback
                val view = controller.view
                // mode: -1 undecided, 0 brightness, 1 volume, 2 seek
                when (controller.mode) {
                    -1 -> {
                        // With a null e1 the start coordinates fall back to 0, so deltas are then
                        // measured from the view's origin.
                        val deltaX = e2.x - (e1?.x ?: 0.0f)
                        // A mostly vertical first move picks brightness or volume, and a mostly
                        // horizontal or equal move picks seek.
                        if (abs(e2.y - (e1?.y ?: 0.0f)) > abs(deltaX)) {
                            controller.views.levelPanel.visibility = View.VISIBLE
                            if ((e1?.x ?: e2.x) < ViewUtils.screenWidth(view.context) / 2) {
                                controller.mode = 0
                                controller.views.levelIcon.setImageResource(R.drawable.ic_brightness)
                                val activity = ViewUtils.findActivity(view.context)
                                // A window that has no brightness override, or no activity, gives
                                // -1, so startValue becomes -100. A value of 0.4 gives 40.
                                val screenBrightness = activity?.window?.attributes?.screenBrightness ?: -1.0f
                                val brightness = (screenBrightness * 100).toInt()
                                controller.startValue = brightness
                                controller.views.levelProgress.progress = brightness
                            } else {
                                controller.mode = 1
                                val audioManager = view.context.getSystemService("audio") as AudioManager
                                // Stream 3 is the music stream. For example, 7 of a maximum of 15
                                // gives 46, which shows the mid volume icon.
                                val volume = (audioManager.getStreamVolume(3) * 100.0f / audioManager.getStreamMaxVolume(3)).toInt()
                                controller.views.levelIcon.setImageResource(
                                    when {
                                        volume > 60 -> R.drawable.ic_volume_high
                                        volume > 30 -> R.drawable.ic_volume_mid
                                        volume > 0 -> R.drawable.ic_volume_low
                                        else -> R.drawable.ic_volume_off
                                    }
                                )
                                controller.startValue = volume
                                controller.views.levelProgress.progress = volume
                            }
                        } else {
                            controller.views.seekPanel.visibility = View.VISIBLE
                            controller.mode = 2
                            // The seek start position and duration come from TabManager's
                            // settings, in whatever unit currentTime uses.
                            val progress = TabManager.getInstance().settings
                            val position = progress.currentTime.toInt()
                            controller.startValue = position
                            controller.views.seekTimeText.text = ViewUtils.formatTime(position)
                            val duration = progress.duration
                            controller.views.seekProgress.progress =
                                if (duration > 0.0f) (progress.currentTime / duration * 100).toInt() else 0
                        }
                    }
                    0 -> {
                        // Upward drags make e2.y smaller, so the level rises. With startValue 40
                        // and a 25 px upward drag, 65 is passed with 100 to b_2.k.
                        val level = b_2.k(controller.startValue + ((e1?.y ?: 0.0f) - e2.y).toInt(), 100)
                        controller.views.levelProgress.progress = level
                        ViewUtils.setBrightness(view.context, level)
                    }
                    1 -> {
                        val level = b_2.k(controller.startValue + ((e1?.y ?: 0.0f) - e2.y).toInt(), 100)
                        controller.views.levelIcon.setImageResource(
                            when {
                                level > 60 -> R.drawable.ic_volume_high
                                level > 30 -> R.drawable.ic_volume_mid
                                level > 0 -> R.drawable.ic_volume_low
                                else -> R.drawable.ic_volume_off
                            }
                        )
                        controller.views.levelProgress.progress = level
                        val audioManager = view.context.getSystemService("audio") as AudioManager
                        // This maps the 0–100 level back onto the stream's range with no UI flag.
                        // For example, 65 with a maximum of 15 gives 9.
                        audioManager.setStreamVolume(3, (audioManager.getStreamMaxVolume(3) * level / 100.0f).toInt(), 0)
                    }
                    2 -> {
                        val progress = TabManager.getInstance().settings
                        // Pixels of horizontal drag are added one-for-one to the start position.
                        // Starting at 30, a 120 px rightward drag passes 150, together with the
                        // whole-number duration, to b_2.k.
                        val position = b_2.k(
                            controller.startValue + (e2.x - (e1?.x ?: 0.0f)).toInt(),
                            progress.duration.toInt()
                        )
                        // Unlike the first move, a drag only updates the text and progress bar
                        // here. No seek is issued to a player in this method.
                        controller.views.seekTimeText.text = ViewUtils.formatTime(position)
                        val duration = progress.duration
                        // Dividing an Int by a Float gives a float result, so 150 of 600 gives 25
                        // here and not 0.
                        controller.views.seekProgress.progress =
                            if (duration > 0.0f) (position / duration * 100).toInt() else 0
                    }
                }
                return true
            }
            3 -> {
                val imageView: ZoomableShapeableImageView = target as ZoomableShapeableImageView
                // distanceX and distanceY are the previous position minus the current one, so
                // translating by their negation moves the image with the finger.
                imageView.zoomMatrix.postTranslate(-distanceX, -distanceY)
                // The matrix is set again after the change so the view picks up the new
                // translation.
                imageView.setImageMatrix(imageView.zoomMatrix)
                return true
            }
        }
        // Kinds 0 and 1, and any other kind, fall through to the default handling. Only kinds 2
        // and 3 consume the scroll.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

}
