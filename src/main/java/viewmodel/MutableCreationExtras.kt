package viewmodel

/**
 * A [CreationExtras] implementation that allows changing the contained elements and building new
 * [CreationExtras] based on the elements inserted with [set].
 *
 * @constructor Create a new [MutableCreationExtras] with the elements of [initialExtras].
 * @param [initialExtras] [CreationExtras] to initialize the new [MutableCreationExtras]
 * @see CreationExtras
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {
    override fun <T : Any> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as? T
    }

    /**
     * Set an element with key [key] and value [t].
     *
     * @param [key] key of the new element
     * @param [t] value of the new element
     */
    public operator fun <T : Any> set(key: Key<T>, t: T) {
        extras[key] = t
    }

    init {
        extras.putAll(initialExtras.extras)
    }
}
