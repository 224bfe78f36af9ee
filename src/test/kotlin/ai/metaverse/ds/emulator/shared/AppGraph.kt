/*
 * Gives tests built on a plain Application the Koin graph App builds, so KoinWorkerFactory
 * resolves workers; stopKoin first, because startKoin throws if a graph is already running.
 */
package ai.metaverse.ds.emulator.shared

import android.content.Context
import app.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts Koin with the app's graph (AppModule), as App does, so the workers come from Koin's worker
 * factory; stops any graph a test before left running.
 */
fun startAppGraph(context: Context) {
    stopKoin()
    startKoin {
        androidContext(context)
        modules(appModule)
    }
}
