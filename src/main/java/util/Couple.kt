package util

/**
 * Two values held together, taken apart with destructuring (`val (a, b) = couple`). The same type
 * as Kotlin's Pair, so a Couple and a Pair pass for each other.
 */
typealias Couple<A, B> = Pair<A, B>
