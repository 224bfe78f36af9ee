/*
 * An Event whose one-time content also carries an optional target, null by default.
 */
package ai.metaverse.ds.base_lib.utils

import androidx.annotation.Keep

@Keep
class EventWithTarget<T, C>(content: T, val target: C? = null) : Event<T>(content)
