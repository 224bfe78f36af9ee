package app.annotations

/**
 * A field or class with this marker is left out when Gson (createGson) writes or reads JSON.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipGsonMarker
