package app.di

import dispatchers.AppDispatchers
import dispatchers.AppDispatchersImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dispatchersModule = module {
    // The two bindings build separate AppDispatchersImpl instances from the same context.
    single<AppDispatchers> {
        AppDispatchersImpl(androidContext())
    }
    single<AppDispatchersImpl> {
        AppDispatchersImpl(androidContext())
    }
}
