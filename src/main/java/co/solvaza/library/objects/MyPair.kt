package co.solvaza.library.objects

/**
 * A key and its value. The value is a var so that a loaded remote config value replaces the
 * default in place.
 */
class MyPair<A, B>(val first: A, var second: B)
