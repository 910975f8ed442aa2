// Stand-in for the drag-to-select RecyclerView touch helper the picker was built with
// (a DragSelectTouchListener / DragSelectionProcessor pair, not served here): members the app calls.
package dragselect

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** After [startDragSelection], dragging over the grid selects the range from the start item to the one under the finger. */
class DragSelectionController(private val listener: DragSelectListener) : RecyclerView.OnItemTouchListener {
    interface DragSelectListener {
        fun onRangeSelectionChanged(start: Int, end: Int, isSelected: Boolean, isDragging: Boolean)
        fun getSelectedIds(): Set<Int>
    }

    private var start = RecyclerView.NO_POSITION
    private var last = RecyclerView.NO_POSITION
    private var selecting = true

    fun startDragSelection(position: Int) {
        start = position
        last = position
        selecting = position !in listener.getSelectedIds()
        listener.onRangeSelectionChanged(position, position, selecting, true)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = start != RecyclerView.NO_POSITION

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            start = RecyclerView.NO_POSITION
            return
        }
        val child = rv.findChildViewUnder(e.x, e.y) ?: return
        val position = rv.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION || position == last) return
        last = position
        listener.onRangeSelectionChanged(minOf(start, position), maxOf(start, position), selecting, true)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
