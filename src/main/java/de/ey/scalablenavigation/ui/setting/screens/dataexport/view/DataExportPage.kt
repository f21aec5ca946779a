/*
 * Builds the data export settings page in Compose and connects it to DataExportViewModel.
 * DataExportScreenRoute collects the view model state and passes view model methods down as
 * callbacks. It also handles one-off events: a ready file opens the system "create document"
 * picker, and an error shows a snackbar. DataExportScreen draws the title, description, checkboxes
 * and the two export buttons. Each button first records the chosen DataExportType and then either
 * exports at once or requests the storage write permission. The permission result reads that
 * recorded type back from the UI state to decide which export to run.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportEvent
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportType
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig
import kotlinx.coroutines.launch

@Composable
internal fun DataExportScreen(
    onBackPressed: () -> Unit,
    dataExportUiConfig: DataExportPluginConfig,
    uiState: DataExportUiState,
    snackBarHostState: SnackbarHostState,

    selectExportHealthHistory: (Boolean) -> Unit,
    selectExportDoctorData: (Boolean) -> Unit,
    onExportAllData: () -> Unit,
    onExportSelectedData: () -> Unit,
    selectDataExportType: (DataExportType) -> Unit
) {

    val context = LocalContext.current
    // The permission result does not say which button started the request. The handler relies on
    // the button having called selectDataExportType before launching, so uiState.dataExportType
    // tells the two exports apart. If the permission is denied, no export runs.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(), onResult = { permission ->
            if (permission) {
                when(uiState.dataExportType) {
                    DataExportType.SELECTED -> onExportSelectedData()
                    DataExportType.ALL -> onExportAllData()
                    else -> { }
                }
            }
        })

    // Sends system back presses to the same callback as the scaffold's back button, so both leave
    // the page the same way.
    BackHandler { onBackPressed() }

    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { data -> ShowSnackBar(data) })
        },
        onBackPressed = onBackPressed,
        content = { paddingValues: PaddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false) {}) {
                // Only the text and checkboxes sit in the scrolling column.
                OCScrollableColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = OCTheme.dimens.spacingLarge, top = OCTheme.dimens.spacingSmall, end = OCTheme.dimens.spacingLarge
                        )
                        .semantics(mergeDescendants = false) {},
                    scrollState = rememberScrollState(),
                ) {
                    Title(dataExportUiConfig)
                    Description(dataExportUiConfig)
                    CheckboxItems(
                        dataExportUiConfig,
                        uiState,
                        selectExportHealthHistory,
                        selectExportDoctorData
                    )
                }
                // Buttons is a sibling of the column inside the Box, so the buttons do not scroll
                // with the content.
                Buttons(
                    selectDataExportType,
                    context,
                    onExportSelectedData,
                    permissionLauncher,
                    dataExportUiConfig,
                    uiState,
                    onExportAllData
                )
            }
        }
    )
    // Emitted after the scaffold and only while the view model reports loading, so it is drawn on
    // top of the page during an export.
    if (uiState.isLoading) {
        ShowProgressWithText()
    }
}

@Composable
internal fun DataExportScreenRoute(
    onBackPressed: () -> Unit, viewModel: DataExportViewModel = hiltViewModel()
) {

    // The State object itself, not just its value, is handed to the document callback, so the
    // callback can read the current state when the picker returns. Collection runs only while the
    // lifecycle is at least STARTED.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Remembered so the same host survives recomposition. The scaffold shows its snackbars, and
    // the error path and the dismiss action both use it.
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The picker offers the file as "application/pdf". Its result, the chosen Uri or null if
    // cancelled, goes to CreateDocumentCallback together with the view model, state and snackbar
    // host.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.CreateDocument("application/pdf"),
            onResult = CreateDocumentCallback(context, scope, viewModel, state, snackBarHostState))

    viewModel.events.observeAsEvents {
        when (it) {
            is DataExportEvent.FileContentIsReady -> {
                // The event's file name is only the suggested name in the system picker. The user
                // may rename the file or cancel.
                launcher.launch(it.fileName)
            }

            is DataExportEvent.Error -> {
                // showSnackbar is a suspend call that waits until the snackbar is dismissed, so it
                // runs in the composition's coroutine scope and does not block event handling.
                scope.launch {
                    snackBarHostState.showSnackbar(
                        getErrorSnackbarConfig(
                            viewModel, snackBarHostState
                        )
                    )
                }
            }
        }
    }

    // The stateless screen gets plain values and view model method references, which keeps it
    // usable without a view model.
    DataExportScreen(onBackPressed,
        viewModel.dataExportUiConfig,
        state.value,
        snackBarHostState,
        viewModel::selectExportHealthHistory,
        viewModel::selectExportDoctorData,
        viewModel::exportAllData,
        viewModel::exportSelectedData,
        viewModel::selectDataExportType)
}

@Composable
fun ShowSnackBar(snackBarData: SnackbarData) {
    val visuals = snackBarData.visuals
    // Only QuadetiaSnackBarVisuals are drawn. Any other visuals leave the host empty.
    if (visuals is QuadetiaSnackBarVisuals) {
        val message = OCSnackbarMessage(visuals.message)
        val state = visuals.state
        // A missing label becomes an empty string and a missing action becomes a no-op, so the
        // snackbar always has exactly one action.
        val actions = OCSnackbarActions.SingleAction(
            OCAction(
                label = visuals.leftSideDismissLabel ?: "",
                onClick = visuals.leftSideAction ?: {},
            )
        )
        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.spacingLarge, vertical = OCTheme.dimens.spacingLarge
            ), state = state, message = message, actions = actions
        )
    }
}

@Composable
internal fun Buttons(
    selectDataExportType: (exportDataType: DataExportType) -> Unit,
    context: Context,
    onExportSelectedData: () -> Unit,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    pluginConfig: DataExportPluginConfig,
    uiState: DataExportUiState,
    onExportAllData: () -> Unit,
) {
    // The two click handlers differ only in the export type they record and the export they run. A
    // change to the permission logic must be made in both.
    StickyButton(
        buttonOne = {
            Button(
                onClick = {
                    selectDataExportType(
                        DataExportType.SELECTED
                    )
                    // The write permission is only needed below Android 10
                    when {
                        // On Android 10 and above the permission check is skipped. Below that, the
                        // export runs at once if the permission is already granted. Example: on
                        // API 28 without the permission, the request dialog opens, and only a
                        // grant runs the export through the permission result handler.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                            context, WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            onExportSelectedData()
                        }

                        else -> {
                            launcher.launch(
                                WRITE_EXTERNAL_STORAGE
                            )
                        }
                    }
                },
                enabled = (uiState.exportDoctorsData || uiState.exportHealthHistory)
            ) { Text(text = pluginConfig.dataExportPageSelectedDataButton) }
        },
        buttonTwo = {
            Button(
                onClick = {
                    selectDataExportType(
                        DataExportType.ALL
                    )
                    // The write permission is only needed below Android 10
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                            context, WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            onExportAllData()
                        }

                        else -> {
                            launcher.launch(
                                WRITE_EXTERNAL_STORAGE
                            )
                        }
                    }
                }
            ) { Text(text = pluginConfig.dataExportPageAllDataButton) }
        })
}

@Composable
fun CheckboxItems(
    pluginConfig: DataExportPluginConfig,
    uiState: DataExportUiState,
    onFirstCheckedChange: (Boolean) -> Unit,
    onSecondCheckedChange: (Boolean) -> Unit,
) {
    ocTextFromString(
        text = pluginConfig.dataExportPageQuestion,
        style = OCTheme.typography.subtitle
            .copy(color = OCTheme.colors.questionTextColor, letterSpacing = OCTheme.dimens.letterSpacing),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = OCTheme.dimens.spacingMedium)
            .testTag("DataExportPageQuestion")
    )
    // The first checkbox maps to exportHealthHistory and the second to exportDoctorsData.
    OCListCheckboxItem(
        text = pluginConfig.dataExportPageOption1,
        checked = uiState.exportHealthHistory,
        onCheckedChange = onFirstCheckedChange,
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.spacingSmall, vertical = OCTheme.dimens.spacingMedium)
            .testTag("DataExportPageOption1"),
        onClick = { onFirstCheckedChange(!uiState.exportHealthHistory) },
    )
    OCListCheckboxItem(
        text = pluginConfig.dataExportPageOption2,
        checked = uiState.exportDoctorsData,
        onCheckedChange = onSecondCheckedChange,
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.spacingSmall, vertical = OCTheme.dimens.spacingMedium)
            .testTag("DataExportPageOption2"),
        onClick = { onSecondCheckedChange(!uiState.exportDoctorsData) },
    )
}


@Composable
fun Description(pluginConfig: DataExportPluginConfig) {
    ocTextFromString(
        text = pluginConfig.dataExportPageText1,
        style = OCTheme.typography.body.copy(color = OCTheme.colors.bodyTextColor, letterSpacing = OCTheme.dimens.letterSpacing),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("DataExportPageText1")
    )

    // The Spacer has no size of its own, so its top padding sets the vertical gap. A matching gap
    // follows the second paragraph, before the question.
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
    ocTextFromString(
        text = pluginConfig.dataExportPageText2,
        style = OCTheme.typography.body.copy(color = OCTheme.colors.bodyTextColor, letterSpacing = OCTheme.dimens.letterSpacing),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("DataExportPageText2")
    )

    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
}

@Composable
fun Title(pluginConfig: DataExportPluginConfig) {
    OCTitle(
        text = pluginConfig.dataExportPageTitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingLarge)
            .testTag("DataExportPageTitle"),
        style = OCTheme.typography.title,
    )
}

/**
 * Builds the error snackbar from the view model's configured texts.
 */
internal fun getErrorSnackbarConfig(
    dataExportViewModel: DataExportViewModel,
    snackBarHostState: SnackbarHostState
): QuadetiaSnackBarVisuals {
    return QuadetiaSnackBarVisuals(
        message = dataExportViewModel.dataExportUiConfig.dataExportPageErrorText,
        leftSideDismissLabel = dataExportViewModel.dataExportUiConfig.dataExportPageSnackBarButton,
        state = OCSnackbarState.Error,
        leftSideAction = { snackBarHostState.currentSnackbarData?.dismiss() }
    )
}
