/*
 * Base for one schema step from startVersion to endVersion, with the work supplied by migrate.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal abstract class Migration(val startVersion: Int, val endVersion: Int) {

    abstract fun migrate(db: SupportSQLiteDatabase)
}
