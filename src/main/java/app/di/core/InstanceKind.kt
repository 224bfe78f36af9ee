/*
 * Lists three instance kinds: singleton, factory and scoped.
 */
package app.di.core

enum class InstanceKind {
    Singleton,
    
    Factory,
    
    Scoped
}
