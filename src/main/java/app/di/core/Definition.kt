/*
 * Pairs a Koin module with an instance factory, and prints both under a KoinDefinition label.
 */
package app.di.core

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

data class Definition<R>(
    val module: Module,
    val factory: InstanceFactory<R>
) {
    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
