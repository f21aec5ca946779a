/*
 * Gives view models a shared channel of one-off events, which emitEvent fills from coroutines in
 * viewModelScope.
 */
package de.ey.videoconsultation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

abstract class BaseViewModel<T> : ViewModel() {
    val eventChannel = Channel<Any>()

    fun emitEvent(event: Any) {
        // Channel() defaults to rendezvous, so each send suspends in its own coroutine until a
        // collector receives it or the scope is cancelled.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
