package app.random

import java.util.Random

/**
 * This class implements a [RandomSource] that keeps a separate [Random] instance for each thread.
 */
public class ThreadLocalRandomSource : RandomSource() {
    private val perThreadStorage = PerThreadRandom()

    override val random: Random
        get() = perThreadStorage.get()
}
