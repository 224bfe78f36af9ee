/*
 * Bundles two required read-only flags; neither has a default value.
 */
package ads

class LoadStatus(
    val isLoadFromPrevious: Boolean,
    val isCurrentSuccess: Boolean,
)
