/*
 * Builds fixed engine room menu state at construction and turns clicks into one-off navigation
 * events. The state flow is never updated, so the title, submenu titles and version stay as first
 * read. Each click launches a coroutine that sends into a channel exposed as a flow.
 */
package de.ey.engineroom.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.engineroom.main.data.VersionNameRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class EngineRoomViewModel @Inject constructor(
    versionNameRepository: VersionNameRepository
) : ViewModel() {

    /**
     * Default rendezvous channel: each send suspends until a collector receives it.
     */
    private val events = Channel<EngineRoomNavigationEvents>()

    val uiState: StateFlow<EngineRoomUiState> = MutableStateFlow(
        EngineRoomUiState(
            title = "Engine Room",
            subMenus = SubMenuEntry.entries.map { it.title },
            version = versionNameRepository.versionName
        )
    )
    val navigationEvents: Flow<EngineRoomNavigationEvents> = events.receiveAsFlow()

    fun onBackButtonClicked() {
        viewModelScope.launch {
            events.send(EngineRoomNavigationEvents.NavigateBack)
        }
    }

    fun onSubMenuItemClicked(name: String) {
        // An unmatched label only logs; a match sends that entry's route.
        val subMenu = SubMenuEntry.entries.firstOrNull { it.title == name }
        if (subMenu == null) Timber.d("Invalid EngineRoom submenu") else when (subMenu) {
            SubMenuEntry.FEATURE_FLAG, SubMenuEntry.SENTRY -> {
                viewModelScope.launch {
                    events.send(EngineRoomNavigationEvents.Navigate(subMenu.route))
                }
            }
        }
    }

}
