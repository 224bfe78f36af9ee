/*
 * Process-wide singleton holding a mutable flag and a string map.
 */
package app.util

object FlagStore {

    var enabled: Boolean = false

    var cache: HashMap<String, String> = hashMapOf()
}
