/*
 * Declares a column-count source, and a registry that returns a fixed two and whose unregister
 * does nothing.
 */
package ads

/**
 * Something that lays out product rows in a grid of getSpanCount() columns.
 */
interface SpanCountSource {
    fun getSpanCount(): Int
}

/**
 * The column count of the product grids: two. Sources take it once and keep nothing here, so
 * unregistering has nothing to release.
 */
object SpanCountRegistry {
    fun defaultSpanCount(): Int = 2

    fun unregister(source: SpanCountSource) {}
}
