/*
 * Drives a SwipeRevealLayout from GestureDetector callbacks: a down clears the layout's intercept
 * lock and the latch below, and a fling or scroll sets the lock. During a scroll it tells the
 * parent whether to stop intercepting, and latches to yes once the drag reaches the layout's
 * threshold.
 */
package com.talnelin.waste.helper

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Helper class that listens gesture events.
 */
internal class SwipeRevealGestureListener(private val layout: SwipeRevealLayout) :
    GestureDetector.SimpleOnGestureListener() {

    // Set once the drag passed the threshold; the parent then stays blocked from intercepting
    private var disallowRequested = false

    /**
     * Returning true marks the down as handled, and the resets let each new gesture start
     * unlatched.
     */
    override fun onDown(e: MotionEvent): Boolean {
        SwipeRevealLayout.setInterceptLocked(layout, false)
        disallowRequested = false
        return true
    }
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        SwipeRevealLayout.setInterceptLocked(layout, true)
        return false
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        SwipeRevealLayout.setInterceptLocked(layout, true)
        val parent = layout.getParent()
        if (parent != null) {
            if (!disallowRequested) {
                // For example, with threshold 30, position 30 latches but 29 does not, so the
                // parent stays free to intercept.
                val disallow: Boolean = (SwipeRevealLayout.getDragPosition(layout) >= SwipeRevealLayout.getDragThreshold(layout))

                if (disallow) {
                    disallowRequested = true
                }
            }
            parent.requestDisallowInterceptTouchEvent(disallowRequested)
        }
        return false
    }
}
