package app.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import app.random.RandomSource

/**
 * This class implements a [RandomSource] backed by the [ThreadLocalRandom.current] function.
 *
 */
public class CurrentThreadRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
