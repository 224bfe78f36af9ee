package app.db.migration

import h5.i_2

internal interface DatabaseCallback {
    /**
     * Empty default, so implementers override it only when opening needs work.
     */
    fun onOpen(db: i_2) { /* Default empty implementation */
    }
}
