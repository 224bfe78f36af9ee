package app.di.core

import org.koin.ext.getFullName
import org.koin.core.qualifier.Qualifier

/**
 * Create a key from a class type, type qualifier, and scope qualifier
 *
 * @param clazz The class type
 * @param typeQualifier Optional qualifier for the type
 * @param scopeQualifier Qualifier for the scope
 * @return The key string
 */
fun createKey(
    clazz: kotlin.reflect.KClass<*>,
    typeQualifier: Qualifier?,
    scopeQualifier: Qualifier
): String {
    // A missing type qualifier leaves the middle segment blank, so the key still has both colon
    // separators.
    val typeId = typeQualifier?.value ?: ""
    return "${clazz.getFullName()}:$typeId:${scopeQualifier}"
}
