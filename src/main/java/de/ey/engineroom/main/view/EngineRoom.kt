/*
 * Shows a settings-style screen with a version row and a list of submenu entries, driven by a view
 * model. EngineRoomRoute collects the view model's UI state as Compose state and turns its
 * navigation events into NavController calls. It passes the view model's click handlers down to
 * EngineRoomScreen, which only draws what it is given. That screen puts a top bar, the version row
 * and one list item per submenu string into a single lazy column.
 */
package de.ey.engineroom.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import de.ey.commons.utils.observeAsEvents
import de.ey.engineroom.main.viewmodel.EngineRoomNavigationEvents
import de.ey.engineroom.main.viewmodel.EngineRoomUiState
import de.ey.engineroom.main.viewmodel.EngineRoomViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.topnavigation.CenterAligned
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigation
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigationConfig

@Composable
internal fun EngineRoomRoute(navController: NavController, model: EngineRoomViewModel = hiltViewModel()) {

    // Reading .value below means this route recomposes whenever the view model publishes a new
    // state.
    val engineRoomUiState = model.uiState.collectAsState()

    // Each navigation event is handled once by the block below rather than being kept as state.
    model.navigationEvents.observeAsEvents { navigationEvent ->
        when (navigationEvent) {
            is EngineRoomNavigationEvents.Navigate -> {
                navController.navigate(navigationEvent.destination)
            }
            is EngineRoomNavigationEvents.NavigateBack -> {
                // navigateUp returns to the parent destination in the back stack.
                navController.navigateUp()
            }
        }
    }

    EngineRoomScreen(
        engineRoomUiState.value,
        model::onSubMenuItemClicked,
        model::onBackButtonClicked
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EngineRoomScreen(
    engineRoomUiState: EngineRoomUiState,
    onItemClick: (String) -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.background, shape = RectangleShape)
    ) {
        // The top bar and version row are list items, so they scroll away with the entries instead
        // of staying pinned.
        LazyColumn {
            item {
                OCTopNavigation(
                    topBarType = CenterAligned,
                    title = engineRoomUiState.title,
                    config = OCTopNavigationConfig(
                        showBackButton = true,
                    ),
                    onNavigationClick = { onBackClick() },
                )
            }
            item {
                VersionName(engineRoomUiState)
            }
            // The submenu string is both the label and the value handed to onItemClick, so two
            // equal strings look the same to the handler.
            items(engineRoomUiState.subMenus) { subMenu ->
                OCListItem(
                    text = subMenu,
                    onClick = { onItemClick(subMenu) })
            }
        }
    }
}

@Composable
fun VersionName(state: EngineRoomUiState) {
    // SpaceBetween places the label at the start of the row and the version value at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ocTextFromString(
            text = "Version name: ",
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.bodyText.copy(letterSpacing = OCTheme.dimens.letterSpacing)
        )
        ocTextFromString(
            text = state.version,
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.bodyText.copy(letterSpacing = OCTheme.dimens.letterSpacing)
        )
    }
}
