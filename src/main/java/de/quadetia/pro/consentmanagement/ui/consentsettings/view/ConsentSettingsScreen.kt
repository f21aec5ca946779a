/*
 * Renders the consent settings page from the state held by ConsentSettingsViewModel. The page is a
 * scaffold with a back button whose scrollable column shows a title, a description and one
 * tappable row per consent, and a progress indicator appears while the network status is LOADING.
 * Data moves one way: the screen collects uiState and hands each snapshot to title, description
 * and consentList. Taps go back out by calling viewModel.trackSettingAction first and then
 * onNavigateToList with the row's pluginId and model.
 */
package de.quadetia.pro.consentmanagement.ui.consentsettings.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.consentmanagement.R
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsUiState
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsViewModel

@Composable
internal fun ConsentSettingsRoute( viewModel: ConsentSettingsViewModel, onBackClick: () -> Unit,onNavigateToList:(String, ConsentModel) -> Unit) {
    // Passes all three arguments through unchanged, so the route adds no behaviour of its own.
    ConsentSettingsScreen( viewModel, onBackClick, onNavigateToList)
}

@Composable
fun ConsentSettingsScreen( viewModel: ConsentSettingsViewModel, onBackClick: () -> Unit,onNavigateToList:(String, ConsentModel) -> Unit) {
    val scrollState = rememberScrollState()
    // Reading uiState.value below makes every new emission recompose the whole screen.
    val uiState = viewModel.uiState.collectAsState()

    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        onBackPressed = onBackClick,
    ) {
        OCScrollableColumn(
            scrollState = scrollState
        ) {

            // These are called in this order, so the title sits above the description and the rows
            // inside the scrolling column.
            title(uiState.value)
            description(uiState.value)
            consentList(uiState.value, onNavigateToList, viewModel::trackSettingAction)
        }
    }

    // Show Loading
    if (uiState.value.networkResponse == NetworkStatus.LOADING) {
        // This is placed after the scaffold rather than inside the column, and only while the
        // status equals LOADING; any other status shows just the content.
        ShowProgressWithText()
    }
}

@Composable
internal fun consentList(
    state: ConsentSettingsUiState,
    onItemClick:(String,ConsentModel) -> Unit,
    onTrackAction:(String,String) ->Unit
) {

    // One modifier instance is shared by every row, giving each the same vertical padding and the
    // same test tag.
    val modifier = Modifier
        .padding(top = OCTheme.dimens.m, bottom = OCTheme.dimens.m)
        .testTag("ConsentSettingsList")

    // An empty listOfConsents draws no rows, leaving only the title and description.
    state.listOfConsents.forEach { model ->
        Box(
            modifier = Modifier.padding(
                start = OCTheme.dimens.s,
                end = OCTheme.dimens.s
            ),
            contentAlignment = Alignment.Center,
        ) {
            OCListItem(
                modifier = modifier,
                text = model.consentRawTitle,
                onClick = {
                    onTrackAction("ConsentSettings_ListItem_TapAction", model.consentRawTitle)
                    onItemClick(model.pluginId,model)
                },
                textColor = OCTheme.colors.primaryText,
                trailPosition = OCListItemPosition.Top,
                trailIcon = R.drawable.ic_arrow,
                )
        }
    }
}

@Composable
fun description(state: ConsentSettingsUiState) {
    ocTextFromString(
        text = state.description,
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.s, vertical = OCTheme.dimens.m)
            .testTag("ConsentDescription"),
        color = OCTheme.colors.secondaryText,
        style = OCTheme.typography.bodyLarge.copy(lineHeight = 21.6.sp)
    )
}

@Composable
fun title(state: ConsentSettingsUiState) {
    OCTitle(
        text = state.title,
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.s,
                top = OCTheme.dimens.m,
                end = OCTheme.dimens.s,
                bottom = OCTheme.dimens.xs
            )
            .testTag("ConsentTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
    )
}
