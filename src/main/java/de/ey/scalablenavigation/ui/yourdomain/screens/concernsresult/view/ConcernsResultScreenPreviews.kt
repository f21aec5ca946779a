/*
 * Builds Compose previews of the concerns result screen and its delete dialog from the fixed
 * sample data in ConcernsResultParameterData, with callbacks that do nothing. Each screen preview
 * wraps its flags in remember { mutableStateOf(...) }, so the screen receives state holders that
 * last across recompositions. The three screen previews differ only in which history they pass and
 * in the starting value of areNotesVisible.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

//Preview to show how the screen is displayed when some illness results are present
@Preview(showBackground = true)
@Composable
fun PreviewConcernsResultScreenWithIllness() {
    // Every flag starts false, so the screen shows diagnosisHistory with no country selection,
    // delete dialog, notes or bottom bar. The lambda for onHandleExplorationClick ignores its
    // three arguments.
    ConcernsResultScreen(
        onBackPressed = {},
        onLogoutPressed = {},
        uiConfig = ConcernsResultParameterData.uiConfig,
        illnessHistory = ConcernsResultParameterData.diagnosisHistory,
        showCountrySelection = remember { mutableStateOf(false) },
        isDeleteDialogVisible = remember { mutableStateOf(false) },
        areNotesVisible = remember { mutableStateOf(false) },
        showBottomNavBar = remember { mutableStateOf(false) },
        onOrderSerologiesClick = {},
        legalFileHash = "11",
        onHandleExplorationClick = { _, _, _ -> }
    )
}

//Preview to show how the screen is displayed when all illness results are deleted
@Preview(showBackground = true)
@Composable
fun PreviewConcernsResultScreenWithNoIllness() {
    // This matches the first preview except that it passes symptomHistory instead of
    // diagnosisHistory, so any difference on screen comes from that data alone.
    ConcernsResultScreen(
        onBackPressed = {},
        onLogoutPressed = {},
        uiConfig = ConcernsResultParameterData.uiConfig,
        illnessHistory = ConcernsResultParameterData.symptomHistory,
        showCountrySelection = remember { mutableStateOf(false) },
        isDeleteDialogVisible = remember { mutableStateOf(false) },
        areNotesVisible = remember { mutableStateOf(false) },
        showBottomNavBar = remember { mutableStateOf(false) },
        onOrderSerologiesClick = {},
        legalFileHash = "11",
        onHandleExplorationClick = { _, _, _ -> }
    )
}

//Preview of the screen in the delete error state
@Preview(showBackground = true)
@Composable
fun PreviewConcernsResultScreenDeleteError() {
    // This uses the same inputs as the first preview except that areNotesVisible starts true.
    ConcernsResultScreen(
        onBackPressed = {},
        onLogoutPressed = {},
        uiConfig = ConcernsResultParameterData.uiConfig,
        illnessHistory = ConcernsResultParameterData.diagnosisHistory,
        showCountrySelection = remember { mutableStateOf(false) },
        isDeleteDialogVisible = remember { mutableStateOf(false) },
        areNotesVisible = remember { mutableStateOf(true) },
        showBottomNavBar = remember { mutableStateOf(false) },
        onOrderSerologiesClick = {},
        legalFileHash = "11",
        onHandleExplorationClick = { _, _, _ -> }
    )
}

//simple Preview for the delete confirmation dialog
@Preview(showBackground = true)
@Composable
fun PreviewResultsConfirmationDialog() {
    // The title, message, confirm and cancel texts are passed by position from the same uiConfig
    // the screen previews use. Both callbacks are empty, so pressing either button changes nothing
    // here.
    ResultsDeleteDialog(
        ConcernsResultParameterData.uiConfig.deleteDialogTitle,
        ConcernsResultParameterData.uiConfig.deleteDialogMessage,
        ConcernsResultParameterData.uiConfig.deleteDialogConfirmButton,
        ConcernsResultParameterData.uiConfig.deleteDialogCancelButton,
        onDeleteConfirm = {},
        onDialogDismiss = {}
    )
}
