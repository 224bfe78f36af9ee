/*
 * Callback through which a newly selected filter option is announced to implementers.
 */
package app.ui.models

import app.filter.FilterOption

interface FilterListener {
    fun onFilterChanged(newFilter: FilterOption)
}
