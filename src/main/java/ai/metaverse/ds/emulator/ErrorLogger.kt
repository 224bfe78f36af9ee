/*
 * RxJava error consumer. It prints the stack trace of a RecoverableException; any other error goes
 * to the current thread's uncaught-exception handler, and if that getter returns null the call is
 * skipped.
 */
package ai.metaverse.ds.emulator

import errors.RecoverableException
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger : Consumer<Throwable> {
    fun logError(error: Throwable) {
        if (error is RecoverableException) {
            error.printStackTrace()
        } else {
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, error)
        }
    }

    override fun accept(t: Throwable) {
        logError(t)
    }

    companion object {
        val instance = ErrorLogger()
    }
}
