/*
 * RxJava error consumer that discards every throwable it receives, so undeliverable errors vanish
 * without a trace.
 */
package ai.metaverse.ds.emulator

import io.reactivex.rxjava3.functions.Consumer

class ErrorIgnorer : Consumer<Throwable> {
    fun ignoreError(error: Throwable?) {
        //Do nothing
    }

    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    companion object {
        val instance = ErrorIgnorer()
    }
}
