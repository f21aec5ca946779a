/*
 * Navigation requests from the engine room: open a destination, or go back.
 */
package de.ey.engineroom.main.viewmodel

sealed class EngineRoomNavigationEvents {
    data class Navigate(val destination: String) : EngineRoomNavigationEvents()
    data object NavigateBack : EngineRoomNavigationEvents()
}
