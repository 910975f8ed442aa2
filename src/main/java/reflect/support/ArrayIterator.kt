/*
 * Walks an array from first to last element, with index holding the next position to read.
 */
package reflect.support

class ArrayIterator<T>(val items: Array<T>) : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < items.size
    }

    override fun next(): T {
        try {
            return items[index++]
        } catch (it: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next() leaves index unchanged before the error is
            // rethrown.
            index--
            throw NoSuchElementException(it.message)
        }
    }
}
