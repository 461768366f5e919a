package com.talnelin.waste.helper

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row that slides its top (last) child sideways to uncover the child beneath it. SwipeRevealGestureListener
 * locks the touch stream to the row while a drag goes on and keeps the parent list from taking it over once the
 * drag has passed the threshold.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var interceptLocked = false
    private var offset = 0f
    private var lastX = 0f
    private val dragThreshold = (10 * resources.displayMetrics.density).toInt()
    private val detector = GestureDetector(context, SwipeRevealGestureListener(this))

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        detector.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) lastX = ev.x
        return interceptLocked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        val top = if (childCount > 1) getChildAt(childCount - 1) else return false
        val revealWidth = getChildAt(0).width.toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                offset = (offset + event.x - lastX).coerceIn(-revealWidth, 0f)
                lastX = event.x
            }
            // On release the row snaps open or shut, whichever is nearer.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                offset = if (abs(offset) > revealWidth / 2) -revealWidth else 0f
        }
        top.translationX = offset
        return true
    }

    companion object {
        @JvmStatic
        fun setInterceptLocked(layout: SwipeRevealLayout, locked: Boolean) {
            layout.interceptLocked = locked
        }

        /** How far the top child is dragged from its resting place, in pixels. */
        @JvmStatic
        fun getDragPosition(layout: SwipeRevealLayout): Int = abs(layout.offset).toInt()

        @JvmStatic
        fun getDragThreshold(layout: SwipeRevealLayout): Int = layout.dragThreshold
    }
}
