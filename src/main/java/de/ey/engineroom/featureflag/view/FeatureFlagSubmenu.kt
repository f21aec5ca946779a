/*
 * Shows a list of feature flags, each with its name, default and current value, and buttons to
 * override or reset it. The route collects the view model's UI state as Compose state. It passes
 * that state into the stateless screen, along with view model methods as callbacks. The screen
 * puts a top bar first and then one element per flag. Button taps send the flag name back to the
 * view model, and the back arrow pops the navigation back stack.
 */
package de.ey.engineroom.featureflag.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import de.ey.engineroom.featureflag.viewmodel.FeatureFlagContentElementUiState
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuUiState
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.PrimaryInline
import de.ey.opencontract.uicomponents.button.SecondaryInline
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.topnavigation.CenterAligned
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigation
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigationConfig

@Composable
fun FeatureFlagSubmenuRoute(
    navController: NavController,
    featureFlagSubmenuViewModel: FeatureFlagSubmenuViewModel
) {
    // collectAsState recomposes this route each time uiState emits, and the `by` delegate always
    // reads the latest snapshot.
    val state by featureFlagSubmenuViewModel.uiState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.background, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The method references are bound to this view model instance, so each tap calls
        // onOverrideValueClicked or onResetValueClicked on it with the tapped flag's name.
        FeatureFlagSubmenuScreen(
            uiState = state,
            onOverrideClicked = featureFlagSubmenuViewModel::onOverrideValueClicked,
            onResetClicked = featureFlagSubmenuViewModel::onResetValueClicked,
            onBackClick = { navController.popBackStack() },
        )
    }
}

/**
 * The callbacks default to no-ops, so the screen can be called with only a state and still render.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureFlagSubmenuScreen(
    uiState: FeatureFlagSubmenuUiState,
    onOverrideClicked: (String) -> Unit = {},
    onResetClicked: (String) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The top bar is the first lazy item rather than a fixed scaffold bar, so it scrolls off
        // together with the flag list.
        item {
            OCTopNavigation(
                topBarType = CenterAligned,
                title = "Feature flags",
                config = OCTopNavigationConfig(showBackButton = true),
                onNavigationClick = onBackClick,
            )
        }
        // Rows are created by index into featureFlags, so one element appears per list entry; an
        // empty list shows only the top bar.
        items(uiState.featureFlags.size) { index ->
            val state = uiState.featureFlags[index]
            FeatureFlagContentElement(state, onOverrideClicked, onResetClicked)
        }
    }
}

@Composable
fun FeatureFlagContentElement(
    uiState: FeatureFlagContentElementUiState,
    onOverrideClicked: (String) -> Unit = {},
    onResetClicked: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            modifier = Modifier.padding(8.dp),
            text = uiState.flagName,
            style = OCTheme.typography.title,
        )
        ocTextFromString(
            modifier = Modifier.padding(8.dp),
            text = "Default value: ${uiState.defaultValue}"
        )
        ocTextFromString(
            modifier = Modifier.padding(8.dp),
            text = "Current value: ${uiState.currentValue}"
        )
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The flag name is the only value the callbacks receive, so it is what tells the view
            // model which flag to change; two entries with the same name would look identical to
            // it.
            OCButton(
                modifier = Modifier.padding(8.dp),
                text = "Override to ${uiState.overrideToValue}",
                type = PrimaryInline,
                onClick = { onOverrideClicked(uiState.flagName) })
            OCButton(
                modifier = Modifier.padding(8.dp),
                text = "Reset to default",
                type = SecondaryInline,
                onClick = { onResetClicked(uiState.flagName) })
        }
        // The divider ends every element, so a line also follows the last flag.
        OCDivider(type = DividerType.Horizontal)
    }

}
