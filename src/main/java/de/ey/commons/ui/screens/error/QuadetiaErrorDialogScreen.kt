/*
 * Renders a full-screen surface with a red warning bubble dialog for a Quadetia error. The route
 * composable collects the view model's state flow and passes it, with the view model's error type,
 * to the screen composable. The screen uses the configured title, description and button text from
 * that state, replacing empty strings with string resources. It keeps its own saveable visibility
 * flag, and dismissing hides the dialog before calling onBackPressed.
 */
package de.ey.commons.ui.screens.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.R
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun QuadetiaErrorDialogScreen(
    uiState: QuadetiaErrorDialogState,
    onBackPressed: () -> Unit,
    errorType: QuadetiaErrorType
) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.surface, RectangleShape)
    ) {
        // Kept locally with rememberSaveable, so visibility survives configuration changes; the
        // isDialogVisible field of the state is not read here.
        var isDialogVisible by rememberSaveable { mutableStateOf(true) }

        // An empty configured title, for example when loading the config failed, falls back to the
        // error_dialog_title resource; both error types map to the same resource.
        val title =
            uiState.title.ifEmpty {
                when (errorType) {
                    QuadetiaErrorType.QuadetiaGenericError -> context.getString(R.string.error_dialog_title)
                    QuadetiaErrorType.QuadetiaNetworkError -> context.getString(R.string.error_dialog_title)
                }
            }
        // Same fallback rule as the title, using error_dialog_description for both error types.
        val description =
            uiState.description.ifEmpty {
                when (errorType) {
                    QuadetiaErrorType.QuadetiaGenericError -> context.getString(R.string.error_dialog_description)
                    QuadetiaErrorType.QuadetiaNetworkError -> context.getString(R.string.error_dialog_description)
                }
            }

        // Each entry in list is a composable that receives a dismiss callback and draws one action
        // in the dialog.
        showDialog(
            modifier = Modifier.testTag(""),
            isVisible = isDialogVisible,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.ic_warning,
                colorBubble = OCColorType.Red,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(title, description, false),
            list = listOf<@Composable (() -> Unit) -> Unit>(
                { onDismiss ->
                    // Fallback button title when none is configured
                    val buttonTitle = uiState.buttonTitle.ifEmpty { context.getString(2131820719) }
                    // onDismiss is supplied by showDialog. The button only forwards to it, so every
                    // dismissal takes the same path.
                    OCButton(
                        onClick = { onDismiss() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(""),
                        type = Primary,
                        text = buttonTitle
                    )
                }
            )
        ) {
            // Sets the local flag to false so the dialog is no longer shown, then hands navigation
            // back to the caller.
            isDialogVisible = false
            onBackPressed()
        }
    }
}

/**
 * Navigation entry point: obtains the view model through Hilt and recomposes the screen whenever
 * its state flow emits.
 */
@Composable
fun QuadetiaErrorDialogScreenRoute(
    onBackPressed: () -> Unit,
    model: QuadetiaErrorDialogViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsState()

    QuadetiaErrorDialogScreen(uiState, onBackPressed, errorType = model.errorType)
}
