package androidx.activity

import android.database.Cursor

/** Column value by name (the app's helper, kept under the package its callers import). */
fun Cursor.getLongValue(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getStringValue(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
