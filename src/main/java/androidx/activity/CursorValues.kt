package androidx.activity

import android.database.Cursor

/** Column value by name. */
fun Cursor.getLongValue(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getStringValue(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
