// Stands in for com.itsxtt.patternlock.PatternLockView (the itsxtt pattern-lock library), not served here:
// a 3x3 pattern view; drawing reports the ids of the dots touched (0..8, row by row) to the listener.
package com.itsxtt.patternlock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

class PatternLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnPatternListener {
        fun onStarted() {}
        fun onProgress(ids: ArrayList<Int>) {}
        /** Returns whether the pattern is correct; a wrong one shows in the error colour for a moment. */
        fun onComplete(ids: ArrayList<Int>): Boolean
    }

    /** Input blocked (the lock window sets it during the lock-out): when true, touches are ignored. */
    var isInputBlocked = false

    /** Hide the pattern: when true, the dots and lines drawn are not shown. */
    var isPatternHidden = false
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnPatternListener? = null
    private val selected = ArrayList<Int>()
    private var isError = false
    private var touchX = 0f
    private var touchY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 8f; strokeCap = Paint.Cap.ROUND }

    fun setOnPatternListener(listener: OnPatternListener) {
        this.listener = listener
    }

    private fun centerX(id: Int) = (id % 3 + 0.5f) * width / 3f
    private fun centerY(id: Int) = (id / 3 + 0.5f) * height / 3f

    private fun dotAt(x: Float, y: Float): Int? {
        val hitRadius = min(width, height) / 3f * 0.35f
        return (0 until 9).firstOrNull { hypot(x - centerX(it), y - centerY(it)) <= hitRadius }
    }

    private fun select(id: Int) {
        selected.add(id)
        listener?.onProgress(ArrayList(selected))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isInputBlocked) return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                val id = dotAt(event.x, event.y) ?: return false
                listener?.onStarted()
                select(id)
            }
            MotionEvent.ACTION_MOVE -> dotAt(event.x, event.y)?.let { if (it !in selected) select(it) }
            MotionEvent.ACTION_UP -> {
                if (listener?.onComplete(ArrayList(selected)) == true) {
                    reset()
                } else {
                    isError = true
                    postDelayed({ reset() }, 400)
                }
            }
            MotionEvent.ACTION_CANCEL -> reset()
            else -> return false
        }
        invalidate()
        return true
    }

    private fun reset() {
        selected.clear()
        isError = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val shown = if (isPatternHidden) emptyList() else selected
        val radius = min(width, height) / 3f * 0.1f
        paint.color = if (isError) Color.RED else Color.WHITE
        for (i in 1 until shown.size) {
            canvas.drawLine(centerX(shown[i - 1]), centerY(shown[i - 1]), centerX(shown[i]), centerY(shown[i]), paint)
        }
        if (shown.isNotEmpty() && !isError) canvas.drawLine(centerX(shown.last()), centerY(shown.last()), touchX, touchY, paint)
        for (id in 0 until 9) {
            paint.color = if (id !in shown) Color.LTGRAY else if (isError) Color.RED else Color.WHITE
            canvas.drawCircle(centerX(id), centerY(id), if (id in shown) radius * 1.5f else radius, paint)
        }
    }
}
