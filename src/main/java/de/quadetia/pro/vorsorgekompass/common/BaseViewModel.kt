/*
 * Gives view models a channel for one-off events, with sendEvent queuing each event from
 * viewModelScope.
 */
package de.quadetia.pro.vorsorgekompass.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

abstract class BaseViewModel<T : Any> : ViewModel() {

    internal val eventChannel = Channel<T>()

    internal fun sendEvent(event: T) {
        // Launching is needed because send suspends on this rendezvous channel until someone
        // receives, so sendEvent itself never blocks.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

}
