/*
 * Base view model that exposes one-shot UI events and progress flags as LiveData, each value
 * wrapped in Event. A private coroutine exception handler holds a reference back to the view model
 * and, once installed in a coroutine context, turns an uncaught failure into a default error
 * snackbar through postEvent.
 */
package app.events

import ai.metaverse.ds.base_lib.utils.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class EventViewModel : ViewModel() {
    val events = MutableLiveData<Event<UiEvent>>()
    val progressEvents = MutableLiveData<Event<Boolean>>()
    private val exceptionHandler = ExceptionHandler(
        handler = this
    )

    override fun onCleared() {
        super.onCleared()
    }

    private class ExceptionHandler(private val handler: EventViewModel): CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key){
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Posts the default error message first, then prints the exception to standard output.
            handler.postEvent(UiEvent.ErrorSnackBar())
            println("CoroutineExceptionHandler got $exception")
        }
    }

    fun postEvent(event: UiEvent) {
        // postValue works off the main thread, as inside handleException, but several posts made
        // before the main thread runs can collapse so that only the last value is delivered.
        events.postValue(Event(event))
    }
}
