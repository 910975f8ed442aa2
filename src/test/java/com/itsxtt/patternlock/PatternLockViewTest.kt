package com.itsxtt.patternlock

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PatternLockViewTest {
    private val view = PatternLockView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 300, 300) }
    private val reported = ArrayList<ArrayList<Int>>()

    // Dots sit at the centres of a 3x3 grid of 100px cells
    private fun draw(vararg points: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        val (x, y) = points.last()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }

    init {
        view.setOnPatternListener(object : PatternLockView.OnPatternListener {
            override fun onComplete(ids: ArrayList<Int>): Boolean = reported.add(ids)
        })
    }

    @Test
    fun reportsTheDotsDrawnInOrder() {
        draw(50f to 50f, 100f to 50f, 150f to 50f, 250f to 50f, 250f to 150f, 150f to 250f)
        assertEquals(listOf(listOf(0, 1, 2, 5, 7)), reported)
    }

    @Test
    fun ignoresDrawingWhileInputIsDisabled() {
        view.q = false
        draw(50f to 50f, 150f to 50f, 250f to 50f, 250f to 150f)
        assertTrue(reported.isEmpty())
    }
}
