package app.db.migration

import h5.i_2

/**
 * One step between two schema versions; migrate performs it on db.
 */
internal abstract class Migration(val startVersion: Int, val endVersion: Int) {

    abstract fun migrate(db: i_2)
}
