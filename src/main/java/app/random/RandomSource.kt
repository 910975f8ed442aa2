package app.random

import java.util.Random

/**
 * A base class to generate random numbers. This class encapsulates an implementation of a
 * random-number generation algorithm.
 */
public abstract class RandomSource : RandomSourceBase() {

    /** Returns an instance of [java.util.Random] that will be used by this [RandomSource]. */
    public abstract val random: Random

    override fun nextInt(): Int {
        return random.nextInt()
    }
}
