package app.locker.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, all in the default preferences file "<package>_preferences". */
object PrefsUtil {

    @JvmStatic
    fun get(ctx: Context?): SharedPreferences =
        ctx!!.getSharedPreferences(ctx.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getEditor(ctx: Context?): SharedPreferences.Editor = get(ctx).edit()

    @JvmStatic
    fun edit(ctx: Context?): SharedPreferences.Editor = get(ctx).edit()

    @JvmStatic
    fun editor(ctx: Context?): SharedPreferences.Editor = get(ctx).edit()

    @JvmStatic
    fun getBoolean(ctx: Context?, key: String): Boolean = get(ctx).getBoolean(key, false)

    @JvmStatic
    fun getFlag(ctx: Context?, key: String): Boolean = getBoolean(ctx, key)

    @JvmStatic
    fun putBoolean(ctx: Context?, key: String, value: Boolean) = get(ctx).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun setBoolean(ctx: Context?, key: String, value: Boolean) = putBoolean(ctx, key, value)

    @JvmStatic
    fun getString(ctx: Context?, key: String): String = get(ctx).getString(key, "") ?: ""

    @JvmStatic
    fun readString(ctx: Context?, key: String): String = getString(ctx, key)
}
