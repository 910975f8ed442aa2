/*
 * Counts down a shared millisecond value on the timer's handler, reporting each tick and finishing
 * once it reaches zero.
 */
package app.countdown

import android.util.Log
import kotlin.jvm.internal.Ref

class CountdownTicker(private val state: Ref.LongRef, private val timer: CountdownTimer, private val intervalMillis: Long) : Runnable {

    override fun run() {
        try {
        
            // Zero or below ends the run; pending reposts are cancelled before onFinish.
            if (state.element <= 0) {
                
                Log.v("status", "done")
        
                timer.handler.removeCallbacks(this)
                
                timer.onFinish()
        
            } else {
        
                // Read before decrementing: 3000 ms with a 1000 ms step reports 3 and leaves 2000.
                val seconds = state.element / 1000
                
                Log.v("status", "$seconds seconds remain")
                
                state.element -= intervalMillis
                
                timer.onTick(seconds)
        
                timer.handler.postDelayed(this, intervalMillis)
        
            }
        } catch (e: java.lang.Exception) {
        
            e.printStackTrace()
        
        }
    }
}
