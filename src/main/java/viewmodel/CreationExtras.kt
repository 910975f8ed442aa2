package viewmodel

/**
 * A map of typed values that may be used to provide dependencies to a ViewModel factory.
 * The keys for this map are instances of [Key].
 *
 * @see MutableCreationExtras
 */
public abstract class CreationExtras {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for the elements of [CreationExtras]
     */
    public interface Key<@Suppress("UNUSED") T>

    /**
     * Returns an element associated with the given [key] or null if there is no such element.
     *
     * @param key the key of the element to return
     */
    public abstract operator fun <T : Any> get(key: Key<T>): T?

    /** A [CreationExtras] with no elements */
    public object Empty : CreationExtras() {
        override fun <T : Any> get(key: Key<T>): T? = null
    }
}
