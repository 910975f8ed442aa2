/*
 * Empty open base class; @Keep stops code shrinking from removing it.
 */
package applock.applocker.lockapp.password.locker.data.model

import androidx.annotation.Keep

@Keep
open class DataModel
