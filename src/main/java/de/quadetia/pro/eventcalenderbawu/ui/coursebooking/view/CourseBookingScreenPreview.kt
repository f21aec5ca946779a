/*
 * Renders the course booking screen for the design tool with preview data, a freshly built
 * CourseBookingModel and callbacks that do nothing.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingPreviewParameter
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel.CourseBookingModel

@OCPreview
@Composable
fun CourseBookingScreenPreview(
) {
    // Every callback is a no-op, so interactions in the preview change no state;
    // onRegisterParticipant still has to return a string.
    CourseBookingScreen(
        uiConfig = CourseBookingPreviewParameter.previewUiConfig,
        viewModel = CourseBookingModel(),
        onFirstNameChanged = {},
        onLastNameChanged = {},
        onEmailPhoneChanged = {},
        onDataPrivacyAccepted = {},
        onDateSelected = {},
        onCloseSessionSelected = {},
        onCloseErrorSessionSelected = {},
        onErrorRefresh = {},
        onBookCourse = { _, _, _ -> },
        onRegisterParticipant = { _ -> ""},
        onCheckUserSession = {}
    )
}
