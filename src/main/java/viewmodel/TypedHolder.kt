package viewmodel

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

public class TypedHolder
(
    private val value: Any?,
    private val type: Int,
) {
    constructor(field: Field) : this(field, 8)

    constructor(database: AppDatabase) : this(database, 3)

    constructor(type: Int) : this(
        if (type != 2) {
            ArrayList<Any?>()
        } else {
            createMainHandler()
        },
        type
    )

    public suspend fun queryRecord(id: Long, flag: Boolean) {
        (value as AppDatabase).appDao().updateLockStatus(id, flag)
    }

    public override fun toString(): String {
        return when (type) {
            9 -> "<${value as String}>"
            else -> super.toString()
        }
    }

    private companion object {
        private fun createMainHandler() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(Looper.getMainLooper())
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                constructor.newInstance(Looper.getMainLooper(), null, true)
            } catch (e: InvocationTargetException) {
                when (val cause = e.cause) {
                    is RuntimeException -> throw cause
                    is Error -> throw cause
                    else -> throw RuntimeException(cause)
                }
            } catch (e: ReflectiveOperationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(Looper.getMainLooper())
            }
        }
    }
}
