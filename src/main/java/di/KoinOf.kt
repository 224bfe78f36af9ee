package di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope of an Android component (Koin's getKoinScope). */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.koinOf(): KoinScope = KoinScope(getKoinScope())

/** A Koin scope, resolved by class. */
@JvmInline
value class KoinScope(private val scope: Scope) {
    /**
     * Koin's get by class; [parameters] gives the injection parameters, a ParametersHolder as it is
     * and any other value as the one parameter.
     */
    fun <T : Any> resolve(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> Any)?): T =
        scope.get(clazz, qualifier, parameters?.let { p -> { p().let { it as? ParametersHolder ?: parametersOf(it) } } })
}
