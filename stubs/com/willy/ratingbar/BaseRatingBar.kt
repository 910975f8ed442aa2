// Stands in for com.willy.ratingbar.BaseRatingBar (the willy SimpleRatingBar library), not served here:
// five stars; touching a star sets the rating and tells the change listener (fromUser = true).
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

open class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    private val numStars = 5
    var rating = 0f
        private set
    private var listener: OnRatingChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val newRating = ceil(event.x / (width.toFloat() / numStars)).coerceIn(1f, numStars.toFloat())
                if (newRating != rating) {
                    rating = newRating
                    invalidate()
                    listener?.onRatingChange(this, rating, true)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / numStars
        val outer = min(cell, height.toFloat()) * 0.45f
        for (star in 0 until numStars) {
            val path = Path()
            for (point in 0 until 10) {
                val radius = if (point % 2 == 0) outer else outer * 0.4f
                val angle = Math.PI / 5 * point - Math.PI / 2
                val x = (cell * (star + 0.5f) + radius * cos(angle)).toFloat()
                val y = (height / 2f + radius * sin(angle)).toFloat()
                if (point == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            paint.color = if (star < rating) Color.rgb(255, 193, 7) else Color.LTGRAY
            canvas.drawPath(path, paint)
        }
    }
}
