/*
 * Declares an optional hook taking an open database; its default implementation does nothing.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal interface DatabaseCallback {
    fun onOpen(db: SupportSQLiteDatabase) { /* Default empty implementation */
    }
}
