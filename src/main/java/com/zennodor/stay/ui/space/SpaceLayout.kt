/*
 * Shows a stack of tab previews, one WebPreviewLayout child per WebPreviewTab, and moves them for
 * drags and animators. populate rebuilds the children from a list and a CarouselCalculator, which
 * supplies every position, scale, fade and offset. updateLeftPositions and updateRightPositions
 * shift tabs during a drag and reapply those values. Children are inserted at index 0, so tab i is
 * child size - 1 - i, and every child lookup relies on that. Touches go to two linked
 * TouchTrackers, one horizontal and one vertical; one that has consumed a gesture blocks the other
 * until the finger lifts.
 */
package com.zennodor.stay.ui.space

import app.view.AnimationUpdater
import app.view.AnimatorEndListener
import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.space.CarouselCalculator
import app.space.DragState
import app.space.TabDragListener
import app.space.TouchTracker
import app.space.WebPreviewTab
import com.bumptech.glide.Glide
import ui.sidesheet.DismissUpdateListener
import gesture.SwipeCallback
import java.util.Date
import app.timeline.SwipeCallbackRight
import app.web.ViewUtils

class SpaceLayout : FrameLayout {
    companion object {
        /**
         * Used as the insertion index for new children and as the zero duration when animation is
         * skipped.
         */
        const val initialIndex = 0
    }
    
    /**
     * Tabs currently shown; tab i is drawn by child size - 1 - i. The methods that move or dismiss
     * tabs dereference it with !!, so populate must have set it first.
     */
    @JvmField
    var data: List<WebPreviewTab>? = null
    /**
     * Source of every position, scale, fade and offset applied to children; populate needs it
     * non-null whenever the list is non-empty.
     */
    @JvmField
    var calculator: CarouselCalculator? = null
    var recordBaseIndex = initialIndex
    
    /**
     * Set only by the first populate call, while still null; later calls replace data and
     * calculator but leave this pair as first given.
     */
    var currentSpaceData: List<WebPreviewTab>? = null
    var currentSpaceCalculator: CarouselCalculator? = null
    
    /**
     * Run at the very start of animateDismiss, before the preview's image and title are hidden.
     */
    var toWorkAction: Runnable? = null
    var backToBrowseAction: ValueCallback<WebPreviewTab>? = null
    /**
     * Holds the animator from animateToCurrent so the next call can cancel it; the dismiss
     * animator is never stored here.
     */
    var correctAnimator: Animator? = null
    
    /**
     * The left tracker follows horizontal movement and the right tracker vertical movement; see
     * onTouchEvent.
     */
    private val leftSwipeHandler = TouchTracker()
    private val rightSwipeHandler = TouchTracker()
    
    constructor(context: Context) : this(context, null)
    
    /**
     * Each tracker's previous points at the other, which is how onTouchEvent lets a tracker that
     * has consumed a gesture block its partner.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        leftSwipeHandler.previous = rightSwipeHandler
        rightSwipeHandler.previous = leftSwipeHandler
        
        leftSwipeHandler.listener = SwipeCallback(this)
        rightSwipeHandler.listener = SwipeCallbackRight(this)
    }
    
    // Java callers read data and calculator both as fields and through getters.
    fun getData(): List<WebPreviewTab>? = data

    fun getCalculator(): CarouselCalculator? = calculator

    /** Shows a space's previews (the name the browser screen's callers use for populate). */
    fun bindSpaces(tabList: List<WebPreviewTab>?, calc: CarouselCalculator?, webScreenShot: CardView?, isNoAnimation: Boolean) =
        populate(tabList, calc, webScreenShot, isNoAnimation)

    /**
     * Same as bindSpaces; both pass their arguments unchanged to populate.
     */
    fun showSpace(tabList: List<WebPreviewTab>?, calc: CarouselCalculator?, webScreenShot: CardView?, isNoAnimation: Boolean) =
        populate(tabList, calc, webScreenShot, isNoAnimation)

    /** Opens the given preview's tab with the zoom animation. */
    fun select(spaceTab: WebPreviewTab) = animateDismiss(spaceTab)

    /**
     * Only configures and starts a ValueAnimator, and the per-frame work is done by its update and
     * end listeners. When data is null nothing starts, but any running animator is still cancelled
     * first.
     */
    fun animateToCurrent(isNoAnimation: Boolean) {
        correctAnimator?.cancel()
        
        if (data != null) {
            val animator = ValueAnimator.ofFloat(0.0f)
            // A skipped animation still runs through both listeners, just with zero duration.
            animator.duration = if (isNoAnimation) initialIndex.toLong() else 500
            animator.interpolator = DecelerateInterpolator(1.8f)
            animator.addUpdateListener(AnimationUpdater(this, 4, animator))
            animator.addListener(AnimatorEndListener(this, 4, animator))
            animator.start()
            correctAnimator = animator
        }
    }
    
    /**
     * Needs calculator and data set and spaceTab known to the calculator, or the !! calls throw.
     */
    fun animateDismiss(spaceTab: WebPreviewTab) {
        this.toWorkAction?.run()
        spaceTab.rounded = false
        
        val calculator = this.calculator
        val targetIndex = calculator?.indexOf(spaceTab)!!
        
        // Same reversed mapping as populate: with 3 tabs, target 0 is child 2.
        val childView = getChildAt(data!!.size - 1 - targetIndex)
        if (childView is WebPreviewLayout) {
            childView.image.visibility = View.INVISIBLE
            childView.titleView.visibility = View.INVISIBLE
        }
        
        // This animator is not kept in correctAnimator, so animateToCurrent cannot cancel a
        // dismiss in progress.
        val animator = ValueAnimator.ofFloat(0.0f)
        animator.duration = 350
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(DismissUpdateListener(this, targetIndex, animator, spaceTab))
        animator.addListener(AnimatorEndListener(this, 5, spaceTab))
        animator.start()
    }
    
    /**
     * Walks tabs from the last one down to startIndex inclusive and moves each left by its width
     * ratio times translationX. For example, 4 tabs and startIndex 1 visit indices 3, 2 and 1. A
     * startIndex past the last index does nothing.
     */
    fun updateLeftPositions(translationX: Float, startIndex: Int) {
        val tabList = data!!
        var index = tabList.size - 1
        
        if (startIndex <= index) {
            do {
                val currentTab = tabList[index]
                val widthRatio = calculator?.getWidthRatio(index, currentTab.position!!, DragState.Left)!!
                val newPosition = currentTab.position!! - widthRatio * translationX
                
                // updateCenter runs once per tab, so centerIndex can change from one tab to the
                // next and decides the floor below.
                calculator?.updateCenter(DragState.Left)
                
                // Floor for the new position: with the center at the first tab, a tab cannot pass
                // the x of the tab after it; otherwise edgeX. E.g. newPosition -40 with a floor of
                // 0 leaves position 0.
                var minPos = if (calculator!!.centerIndex == 0) {
                    calculator!!.getTabX(index + 1)
                } else {
                    calculator!!.edgeX
                }
                currentTab.position = Math.max(newPosition, minPos)
                
                // Scale is computed from the clamped position, not the raw one.
                currentTab.scale = calculator?.getScale(index, currentTab.position!!, DragState.Left)
                
                val viewIndex = data!!.size - 1 - index
                val childView = getChildAt(viewIndex)
                if (childView is WebPreviewLayout) {
                    val fade = calculator?.getFadeFactor(currentTab.position!!)
                    val robProp = calculator?.getOffsetRatio(currentTab.position!!, index)
                    childView.applyTransform(fade!!, robProp!!, currentTab.scale!!, currentTab.position!!, currentTab.positionY)
                }
                // Leaving here rather than in the loop condition makes sure startIndex itself is
                // processed.
                if (index == startIndex) return
                index--
            } while (true)
        }
    }
    
    /**
     * Mirror of updateLeftPositions: visits startIndex up to the last tab and moves each right,
     * capped from above.
     */
    fun updateRightPositions(translationX: Float, startIndex: Int) {
        val tabList = data!!
        val size = tabList.size
        
        for (index in startIndex until size) {
            val currentTab = tabList[index]
            val widthRatio = calculator!!.getWidthRatio(index, currentTab.position!!, DragState.Right)
            val newPosition = widthRatio * translationX + currentTab.position!!
            
            calculator?.updateCenter(DragState.Right)
            
            // Cap: when the center is the last tab, a tab cannot pass the x of the tab before it;
            // otherwise the cap is the calculator's width plus sideOffset. E.g. width 1080 and
            // sideOffset 40 cap at 1120.
            var maxPos = if (calculator!!.tabs!!.size - 1 == calculator!!.centerIndex) {
                calculator!!.getTabX(index - 1)
            } else {
                calculator!!.size.width.toFloat() + calculator!!.sideOffset
            }
            
            currentTab.position = Math.min(newPosition, maxPos)
            currentTab.scale = calculator?.getScale(index, currentTab.position!!, DragState.Right)
            
            val viewIndex = data!!.size - 1 - index
            val childView = getChildAt(viewIndex)
            if (childView is WebPreviewLayout) {
                val fade = calculator?.getFadeFactor(currentTab.position!!)
                val robProp = calculator?.getOffsetRatio(currentTab.position!!, index)
                childView.applyTransform(fade!!, robProp!!, currentTab.scale!!, currentTab.position!!, currentTab.positionY)
            }
        }
    }
    
    /**
     * Replaces every child with a fresh WebPreviewLayout per tab and places each one from the
     * tab's stored position, scale and positionY. A null list leaves the layout empty.
     */
    fun populate(tabList: List<WebPreviewTab>?, calc: CarouselCalculator?, webScreenShot: CardView?, isNoAnimation: Boolean) {
        this.data = tabList
        this.calculator = calc
        
        if (currentSpaceData == null) {
            currentSpaceData = tabList
            currentSpaceCalculator = calc
        }
        
        // Old previews are dropped first so child indices match the new list.
        removeAllViews()
        
        tabList?.forEachIndexed { index, currentTab ->
            val webPreview = WebPreviewLayout(context)
            webPreview.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Inserting at 0 reverses the order. After 3 tabs, tab 0 is the last child and is
            // drawn on top, while tab 2 is child 0.
            addView(webPreview, initialIndex)
            webPreview.listener = currentTab
            
            Glide.with(webPreview.context)
                .load(webPreview.listener?.icon)
                .into(webPreview.image)
            webPreview.titleView.text = webPreview.listener?.title
            
            // Three thumbnail cases: the shared page card for a tab with isWebView true, a
            // full-size screenshot when one is set, otherwise a 64 dp icon.
            val isHomepageTab = currentTab.isWebView == true
            val thumb = webPreview.thumbnail
            
            when {
                isHomepageTab -> {
                    thumb.visibility = View.GONE
                    // A view can have only one parent, so the shared card is detached before
                    // moving into this preview. webScreenShot must be non-null whenever a tab has
                    // isWebView true.
                    if (webScreenShot!!.parent != null) {
                        (webScreenShot.parent as ViewGroup).removeView(webScreenShot)
                    }
                    webPreview.cardView.addView(webScreenShot, initialIndex)
                }
                !webPreview.listener?.screenshot.isNullOrBlank() -> {
                    thumb.visibility = View.VISIBLE
                    val params = thumb.layoutParams
                    params.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    thumb.layoutParams = params
                    
                    Glide.with(webPreview.context)
                        .load(webPreview.listener?.screenshot)
                        .into(thumb)
                }
                else -> {
                    thumb.visibility = View.VISIBLE
                    val params = thumb.layoutParams
                    params.apply {
                        width = ViewUtils.dp(64)
                        height = ViewUtils.dp(64)
                    }
                    thumb.layoutParams = params
                    
                    Glide.with(webPreview.context)
                        .load(webPreview.listener?.icon)
                        .into(thumb)
                }
            }
            
            // Requires the calculator and each tab's position and scale to be set, or the !! calls
            // throw.
            val fade = calculator!!.getFadeFactor(currentTab.position!!)
            val robProp = calculator!!.getOffsetRatio(currentTab.position!!, index)
            webPreview.applyTransform(fade, robProp, currentTab.scale!!, currentTab.position!!, currentTab.positionY)
        }
        // Runs even for a null list, where it only cancels any running animator.
        animateToCurrent(isNoAnimation)
    }
    
    /**
     * Claiming every event keeps children from handling touches, so all gestures reach
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
    
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            var listener: TabDragListener?
            if (leftSwipeHandler.previous?.consumed != true) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    leftSwipeHandler.start(event.x, event.y)
                    listener = leftSwipeHandler.listener
                    listener?.onPress(leftSwipeHandler)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val currentX = event.x
                    val currentY = event.y
                    // MOVE relies on lastX and lastY being set; they are updated on every move, so
                    // deltas are per event, not measured from the press.
                    val deltaX = currentX - leftSwipeHandler.lastX!!
                    val deltaY = currentY - leftSwipeHandler.lastY!!
                    leftSwipeHandler.lastX = currentX
                    leftSwipeHandler.lastY = currentY
                    
                    // This tracker ignores any move with 15 px or more of vertical change.
                    if (Math.abs(deltaY) < 15.0f) {
                        if (leftSwipeHandler.state == DragState.Init) {
                            // From Init, any move over 1 px picks a direction.
                            if (deltaX > 1.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.state = DragState.Right
                                leftSwipeHandler.listener?.onHorizontalDrag(leftSwipeHandler, Math.abs(deltaX))
                            } else if (deltaX < -1.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.state = DragState.Left
                                leftSwipeHandler.listener?.onVerticalDrag(leftSwipeHandler, Math.abs(deltaX))
                            }
                        } else if (leftSwipeHandler.state == DragState.Right) {
                            // Once dragging right, backward moves between -5 and 0 are ignored,
                            // and only a step below -5 flips the state to Left. Example: deltaX -3
                            // does nothing, while -6 switches.
                            if (deltaX > 0.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.listener?.onHorizontalDrag(leftSwipeHandler, Math.abs(deltaX))
                            } else if (deltaX < -5.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.state = DragState.Left
                                leftSwipeHandler.listener?.onVerticalDrag(leftSwipeHandler, Math.abs(deltaX))
                            }
                        } else if (leftSwipeHandler.state == DragState.Left) {
                            // The same hysteresis in reverse: a step above 5 is needed to flip
                            // back to Right.
                            if (deltaX < 0.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.listener?.onVerticalDrag(leftSwipeHandler, Math.abs(deltaX))
                            } else if (deltaX > 5.0f) {
                                leftSwipeHandler.consumed = true
                                leftSwipeHandler.state = DragState.Right
                                leftSwipeHandler.listener?.onHorizontalDrag(leftSwipeHandler, Math.abs(deltaX))
                            }
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val upX = event.x
                    val upY = event.y
                    // Clearing consumed before the right tracker checks it means the right tracker
                    // also sees this ACTION_UP.
                    leftSwipeHandler.consumed = false
                    leftSwipeHandler.lastX = upX
                    leftSwipeHandler.lastY = upY
                    // The up position and time are stored before isTap is called.
                    leftSwipeHandler.upTime = Date().time
                    if (leftSwipeHandler.isTap()) {
                        leftSwipeHandler.listener?.onRelease(leftSwipeHandler)
                    } else {
                        leftSwipeHandler.listener?.onTap(leftSwipeHandler)
                    }
                }
            }
            if (rightSwipeHandler.previous?.consumed != true) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    rightSwipeHandler.start(event.x, event.y)
                    listener = rightSwipeHandler.listener
                    listener?.onPress(rightSwipeHandler)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val currentX = event.x
                    val currentY = event.y
                    val deltaX = currentX - rightSwipeHandler.lastX!!
                    val deltaY = currentY - rightSwipeHandler.lastY!!
                    rightSwipeHandler.lastX = currentX
                    rightSwipeHandler.lastY = currentY
                    
                    // Vertical counterpart of the block above. It ignores moves with 15 px or more
                    // of horizontal change; Down reports through onScroll and Up through onFling.
                    if (Math.abs(deltaX) < 15.0f) {
                        if (rightSwipeHandler.state == DragState.Init) {
                            if (deltaY > 1.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.state = DragState.Down
                                rightSwipeHandler.listener?.onScroll(rightSwipeHandler, Math.abs(deltaY))
                            } else if (deltaY < -1.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.state = DragState.Up
                                rightSwipeHandler.listener?.onFling(rightSwipeHandler, Math.abs(deltaY))
                            }
                        } else if (rightSwipeHandler.state == DragState.Down) {
                            if (deltaY > 0.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.listener?.onScroll(rightSwipeHandler, Math.abs(deltaY))
                            } else if (deltaY < -10.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.state = DragState.Up
                                rightSwipeHandler.listener?.onFling(rightSwipeHandler, Math.abs(deltaY))
                            }
                        } else if (rightSwipeHandler.state == DragState.Up) {
                            if (deltaY < 0.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.listener?.onFling(rightSwipeHandler, Math.abs(deltaY))
                            } else if (deltaY > 10.0f) {
                                rightSwipeHandler.consumed = true
                                rightSwipeHandler.state = DragState.Down
                                rightSwipeHandler.listener?.onScroll(rightSwipeHandler, Math.abs(deltaY))
                            }
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val upX = event.x
                    val upY = event.y
                    // Clears this tracker's claim so the left tracker handles the next gesture
                    // again.
                    rightSwipeHandler.consumed = false
                    rightSwipeHandler.lastX = upX
                    rightSwipeHandler.lastY = upY
                    rightSwipeHandler.upTime = Date().time
                    if (rightSwipeHandler.isTap()) {
                        rightSwipeHandler.listener?.onRelease(rightSwipeHandler)
                    } else {
                        rightSwipeHandler.listener?.onTap(rightSwipeHandler)
                    }
                }
            }
        }
        return true
    }
}
