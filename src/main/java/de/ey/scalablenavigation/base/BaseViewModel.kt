package de.ey.scalablenavigation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Abstract base ViewModel class providing a channel for emitting events of a specific type.
 *
 * @param T The type of events that the ViewModel can emit.
 */
abstract class BaseViewModel<T> : ViewModel() {
    /** Channel to emit events of type [T]. */
    val eventChannel = Channel<T>()

    /**
     * Emit an event of type [T] to the event channel.
     * @param event The event to be emitted.
     */
    fun emitEvent(event: T) {
        // The channel is unbuffered, so send suspends until a collector receives. Launching keeps
        // emitEvent non-suspending, and sends still pending are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
