package app.random

import java.io.Serializable

import app.compat.CompatProvider

/** Common base for the random sources; [nextInt] is the generation primitive. */
public abstract class RandomSourceBase {
    /** Returns the next random int. */
    public abstract fun nextInt(): Int

    /** Default instance, delegating to the platform's default source. */
    companion object SerializedRandomSource : RandomSourceBase(), Serializable {
        val DEFAULT: RandomSourceBase = CompatProvider().createRandomSource()

        override fun nextInt(): Int = DEFAULT.nextInt()
    }
}
