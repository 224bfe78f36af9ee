/*
 * Wraps a Koin lookup of BillingClientManager as a plain zero-argument function, so code can hold
 * it and resolve the manager only when it calls invoke, from the scope of the given component
 * callbacks.
 */
package app.game

import android.content.ComponentCallbacks
import ads.BillingClientManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves BillingClientManager from the callbacks' Koin scope on every invoke; a null qualifier
 * or parameters is passed through unchanged.
 */
@OptIn(KoinInternalApi::class)
class BillingClientManagerInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<BillingClientManager>(0), Function0<BillingClientManager> {

    override fun invoke(): BillingClientManager {
        // getKoinScope is a Koin-internal API, which is why the class opts in to KoinInternalApi.
        return callbacks.getKoinScope().get(BillingClientManager::class, qualifier, parameters)
    }
}
