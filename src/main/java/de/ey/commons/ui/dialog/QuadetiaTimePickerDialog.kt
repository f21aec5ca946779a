/*
 * Shows a themed Material 3 time picker inside a dialog and reports the chosen time through two
 * callbacks. The caller owns the TimePickerState, so the hour and minute the user picks stay
 * readable outside the dialog. Screen height decides whether the user types the time or uses a
 * clock dial. Confirming builds a Calendar from that state, passes it to the positive callback,
 * and then calls the negative callback with false. Tapping outside, pressing back or cancelling
 * calls only the negative callback with false.
 */
package de.ey.commons.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import java.util.Calendar

/**
 * The dialog has no visibility flag of its own and stays on screen while this function is
 * composed, so the caller must stop composing it when negativeButtonClick runs. The positive
 * button also calls negativeButtonClick, so one handler covers every way of closing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuadetiaTimePickerDialog(
    timePickerState: TimePickerState,
    layoutType: TimePickerLayoutType,
    title: String,
    positiveButtonTitle: String,
    negativeButtonTitle: String,
    positiveButtonClick: (Calendar) -> Unit,
    negativeButtonClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading the configuration here means a change such as rotation recomposes the dialog, which
    // can switch between the typed input and the dial.
    val configuration = LocalConfiguration.current

    // With usePlatformDefaultWidth off, the platform's fixed dialog width no longer applies and
    // the Surface below decides the width. Back presses and outside taps reach onDismissRequest
    // under the default DialogProperties.
    Dialog(
        onDismissRequest = { negativeButtonClick(false) },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Minimum intrinsic height and width shrink the dialog to fit its content. The background
        // uses the same extraLarge shape as the Surface so the rounded corners line up.
        Surface(
            modifier = Modifier
                .background(
                    OCTheme.colors.dialogBackground,
                    MaterialTheme.shapes.extraLarge
                )
                .height(IntrinsicSize.Min).width(IntrinsicSize.Min),
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = OCTheme.dimens.dialogElevation,
        ) {
            Column(
                modifier = Modifier
                    .background(
                        OCTheme.colors.dialogBackground,
                        MaterialTheme.shapes.extraLarge
                    )
                    .padding(OCTheme.dimens.dialogPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ocTextFromString(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.contentSpacing),
                    style = OCTheme.typography.title.copy(color = OCTheme.colors.textPrimary, fontWeight = FontWeight.Bold),
                )

                // Both the typed input and the dial use this one color set, so they look the same
                // whichever is shown.
                val timePickerColors = TimePickerDefaults.colors(
                    clockDialColor = OCTheme.colors.pickerContainer,
                    clockDialSelectedContentColor = OCTheme.colors.pickerSelectedContent,
                    clockDialUnselectedContentColor = OCTheme.colors.textPrimary,
                    selectorColor = OCTheme.colors.pickerSelector,
                    periodSelectorBorderColor = OCTheme.colors.pickerContainer,
                    periodSelectorSelectedContainerColor = OCTheme.colors.pickerSelector,
                    periodSelectorUnselectedContainerColor = OCTheme.colors.pickerContainer,
                    timeSelectorSelectedContainerColor = OCTheme.colors.pickerSelectedContent,
                    timeSelectorUnselectedContainerColor = OCTheme.colors.textPrimary
                )
                // Low screens get the text input instead of the clock dial
                if (configuration.screenHeightDp < 400) {
                    // For example, a phone in landscape reporting 360dp of height gets this
                    // branch, while 400dp or more gets the dial. This branch ignores layoutType.
                    TimeInput(
                        state = timePickerState,
                        modifier = Modifier.padding(top = OCTheme.dimens.contentSpacing),
                        colors = timePickerColors
                    )
                } else {
                    TimePicker(
                        state = timePickerState,
                        modifier = Modifier.padding(top = OCTheme.dimens.contentSpacing),
                        colors = timePickerColors,
                        layoutType = layoutType
                    )
                }



                Row(
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.dialogPadding)
                        .height(OCTheme.dimens.buttonRowHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes up the free width, which pushes both buttons to
                    // the end even though the arrangement is Start.
                    Spacer(Modifier.weight(1f, true))
                    OCTextButton(
                        onClick = { negativeButtonClick.invoke(false) },
                        modifier = Modifier.padding(end = OCTheme.dimens.buttonSpacing),
                        title = negativeButtonTitle,
                    )
                    // Calendar.getInstance starts from the current date and time in the default
                    // time zone, and only the hour of day and the minute are replaced. Seconds and
                    // milliseconds keep their current values, so picking 14:30 at 09:12:45 gives
                    // today at 14:30:45. The positive callback runs before the closing call, so
                    // the caller gets the result before the dialog closes.
                    OCTextButton(
                        onClick = {
                            val res = Calendar.getInstance()
                            res.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                            res.set(Calendar.MINUTE, timePickerState.minute)
                            positiveButtonClick.invoke(res)
                            negativeButtonClick.invoke(false)
                        },
                        title = positiveButtonTitle,
                    )
                }
            }
        }
    }
}

/**
 * Renders the vertical dial layout with empty callbacks, so the buttons do nothing in the preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun TimePickerDialogPreview() {
    OCTheme {
        QuadetiaTimePickerDialog(
            timePickerState = rememberTimePickerState(),
            layoutType = TimePickerLayoutType.Vertical,
            title = "Select time",
            positiveButtonTitle = "OK",
            negativeButtonTitle = "Cancel",
            positiveButtonClick = {},
            negativeButtonClick = {},
        )
    }
}

/**
 * Passes the horizontal layout, which only shows when the preview is at least 400dp tall, because
 * shorter screens get the typed input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun TimePickerDialogHorizontalPreview() {
    OCTheme {
        QuadetiaTimePickerDialog(
            timePickerState = rememberTimePickerState(),
            layoutType = TimePickerLayoutType.Horizontal,
            title = "Select time",
            positiveButtonTitle = "OK",
            negativeButtonTitle = "Cancel",
            positiveButtonClick = {},
            negativeButtonClick = {},
        )
    }
}
