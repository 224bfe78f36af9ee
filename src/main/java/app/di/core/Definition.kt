package app.di.core

import app.di.instance.Factory
import app.di.module.Module

data class Definition<R>(
    val module: Module,
    val factory: Factory<R>
) {
    /**
     * The printed label differs from this class's own name.
     */
    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
