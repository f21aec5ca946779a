/*
 * Holds ready-made composable lambdas that each render one of this package's dialogs with fixed
 * labels and empty confirm handlers. The date entry keeps its own date picker state and a
 * visibility flag that only its dismiss handler changes. The two time entries are identical except
 * for the picker layout.
 */
package de.ey.commons.ui.dialog

import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

object ComposableSingletons {

    object QuadetiaDatePickerDialogKt {
        /**
         * The visibility flag uses rememberSaveable, so a dismissal survives recreation such as
         * rotation. Nothing sets it back to true, so once dismissed the dialog stays gone while
         * that saved state lives. The confirm handler is empty, so only dismissal hides it.
         */
        val datePickerDialogContent: @Composable (() -> Unit) = {
            val state = rememberDatePickerState()
            val showDialog = rememberSaveable { mutableStateOf(true) }

            if (showDialog.value)
                QuadetiaProDatePickerDialog(
                    title = "Select date",
                    selectedDatePlaceHolder = "Selected Date",
                    onConfirmButtonText = "OK",
                    dismissButtonText = "cancel",
                    onConfirmButton = { },
                    onDismiss = { showDialog.value = false },
                    datePickerState = state,
                )
        }
    }

    object QuadetiaTimePickerDialogKt {
        /**
         * The time picker state is remembered inside each lambda, so each content keeps its own
         * selection. It uses the 24-hour clock and the vertical layout.
         */
        val timePickerDialogContent1: @Composable (() -> Unit) = {
            QuadetiaTimePickerDialog(
                timePickerState = rememberTimePickerState(is24Hour = true),
                layoutType = TimePickerLayoutType.Vertical,
                title = " Jane Doe",
                positiveButtonTitle = "OK",
                negativeButtonTitle = "Abrechen",
                positiveButtonClick = { },
                negativeButtonClick = {},
            )
        }
        /**
         * Same as the first time content except for the horizontal layout, which lets the two
         * layouts be compared.
         */
        val timePickerDialogContent2: @Composable (() -> Unit) = {
            QuadetiaTimePickerDialog(
                timePickerState = rememberTimePickerState(is24Hour = true),
                layoutType = TimePickerLayoutType.Horizontal,
                title = " Jane Doe",
                positiveButtonTitle = "OK",
                negativeButtonTitle = "Abrechen",
                positiveButtonClick = { },
                negativeButtonClick = {},
            )
        }
    }
}
