package de.ey.challenge.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

abstract class BaseViewModel<T> : ViewModel() {
    var lastEvent: T? = null

    // Rendezvous channel: each send suspends until a collector receives the event
    val eventChannel: Channel<T> =
        Channel<T>()

    fun emitEvent(event: T) {
        viewModelScope.launch {
            eventChannel.send(event)
            // Recorded only after a collector has received the event, so it stays unset while
            // nothing collects.
            lastEvent = event
        }
    }
}
