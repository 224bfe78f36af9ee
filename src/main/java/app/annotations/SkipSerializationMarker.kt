package app.annotations

/**
 * Same effect as SkipGsonMarker: createGson skips the marked field or class both ways.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipSerializationMarker
