/*
 * Shows a themed Material 3 date picker dialog whose selection lives in a DatePickerState owned by
 * the caller. The headline shows the selected day formatted from that state, or the placeholder
 * when nothing is selected. The confirm button turns the picked UTC day into a local-zone Calendar
 * and hands it to the callback. The dismiss button and any dismiss request both call onDismiss. A
 * preview renders the dialog inside OCTheme.
 */
package de.ey.commons.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * The opt-in is needed because DatePickerDialog, DatePicker and DatePickerState are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuadetiaProDatePickerDialog(
    title: String,
    selectedDatePlaceHolder: String,
    onConfirmButtonText: String,
    dismissButtonText: String,
    onConfirmButton: (date: Calendar) -> Unit,
    onDismiss: () -> Unit,
    datePickerState: DatePickerState
) {

    val datePickerColors = DatePickerDefaults.colors(
        containerColor = OCTheme.colors.dialogBackground
    )
    // One modifier instance is shared by both buttons, so they keep the same end and bottom
    // spacing.
    val buttonModifier = Modifier.padding(end = 10.dp, bottom = 10.dp)

    // A dismiss request, such as a tap outside the dialog or a back press, goes through the same
    // onDismiss as the dismiss button.
    DatePickerDialog(onDismissRequest = { onDismiss() },
        confirmButton = {
            OCTextButton(
                title = onConfirmButtonText,
                modifier = buttonModifier,
                onClick = {
                    val millis = datePickerState.selectedDateMillis
                    val calendar = Calendar.getInstance()
                    if (millis != null) {
                        // With no date selected, the callback still fires and gets a Calendar
                        // holding the current date and time.
                        // The picker's value is UTC midnight. Its UTC day is set as local
                        // midnight, so the Calendar holds the picked day in any time zone.
                        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        // For example, a pick of 5 March is stored as 5 March 00:00 UTC, so picked
                        // reads YEAR 2024, MONTH 2 (zero-based) and DAY_OF_MONTH 5.
                        picked.timeInMillis = millis
                        // clear() zeroes the hour, minute, second and millisecond left over from
                        // getInstance(). Without it, set(y, m, d) would keep the current time of
                        // day.
                        calendar.clear()
                        // In UTC+2 the result is 5 March 00:00 local, which is 4 March 22:00 UTC
                        // in millis.
                        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                    }
                    onConfirmButton(calendar)
                }
            )
        },
        dismissButton = {
            OCTextButton(
                title = dismissButtonText,
                modifier = buttonModifier,
                onClick = { onDismiss() }
            )
        },
        colors = datePickerColors
    ) {
        // This is recomputed on each recomposition after selectedDateMillis changes, so the
        // headline follows the selection before confirm.
        val selectedStartDate = datePickerState.selectedDateMillis?.let { millis ->
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The formatter uses the device's default locale and reads the picker's UTC value in
            // UTC. The date shows as a zero-padded day/month/four-digit year.
            val calendar = Calendar.getInstance()
            // The calendar's own zone plays no part here, because format() uses the formatter's
            // UTC zone. A pick of 5 March still prints as 05/03/2024 in a zone behind UTC.
            calendar.timeInMillis = millis
            dateFormat.format(calendar.time)
        }

        // A transparent subheadContentColor makes the subhead text invisible.
        val datePickerColumnColors = DatePickerDefaults.colors(
            titleContentColor = OCTheme.colors.textPrimary,
            headlineContentColor = OCTheme.colors.textPrimary,
            weekdayContentColor = OCTheme.colors.textPrimary,
            subheadContentColor = Color.Transparent,
            yearContentColor = OCTheme.colors.textPrimary,
            currentYearContentColor = OCTheme.colors.textPrimary,
            selectedYearContentColor = OCTheme.colors.onAccent,
            selectedYearContainerColor = OCTheme.colors.accent,
            dayContentColor = OCTheme.colors.textPrimary,
            selectedDayContentColor = OCTheme.colors.onAccent,
            selectedDayContainerColor = OCTheme.colors.accent,
            todayContentColor = OCTheme.colors.textPrimary,
            todayDateBorderColor = OCTheme.colors.accent,
            dayInSelectionRangeContentColor = OCTheme.colors.rangeHighlight,
            dayInSelectionRangeContainerColor = OCTheme.colors.rangeHighlight
        )
        // With showModeToggle off, the user can only pick from the calendar view and cannot switch
        // to typed input.
        DatePicker(
            state = datePickerState,
            headline = {
                ocTextFromString(
                    text = selectedStartDate ?: selectedDatePlaceHolder,
                    style = OCTheme.typography.headline.copy(color = OCTheme.colors.textPrimary, fontSize = 32.sp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                )
            },
            title = {
                ocTextFromString(
                    text = title,
                    style = OCTheme.typography.headline.copy(
                        color = OCTheme.colors.textPrimary,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 24.dp)
                )
            },
            showModeToggle = false,
            colors = datePickerColumnColors
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PreviewDatePicker() {
    // The dialog reads OCTheme colors and typography, so it has to be wrapped in OCTheme.
    OCTheme {
        // A freshly remembered state has no selection, so the headline shows the placeholder, and
        // confirming would pass the current date and time.
        QuadetiaProDatePickerDialog(
            title = "Von",
            selectedDatePlaceHolder = "Von Font",
            onConfirmButtonText = "OK",
            dismissButtonText = "Zurück",
            onConfirmButton = {},
            onDismiss = {},
            datePickerState = rememberDatePickerState()
        )
    }
}
