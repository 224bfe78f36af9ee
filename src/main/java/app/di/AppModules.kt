package app.di

import app.preferences.AppPreferenceStore
import app.preferences.AppPreferenceStoreImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val preferencesModule = module {
    // The two bindings build separate AppPreferenceStoreImpl instances from the same context.
    single<AppPreferenceStore> {
        AppPreferenceStoreImpl(androidContext())
    }
    single<AppPreferenceStoreImpl> {
        AppPreferenceStoreImpl(androidContext())
    }
}
