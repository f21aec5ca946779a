/*
 * Builds the course detail screen body: a confirmation dialog driven by a shared boolean
 * MutableState, followed by a column of detail sections and a booking button. The dialog reads the
 * state's value and writes back through updateDialog, while the booking button flips the same
 * state after tracking, so the button and the dialog share one visibility flag. Location,
 * certification and cost sections appear only when the model's flags allow it; the other sections
 * always render. Each section receives the same config and model, and most also receive the
 * tracking callback.
 */
package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

/**
 * The caller creates and owns state; this class only reads and writes its value, so the dialog's
 * visibility lasts as long as the caller keeps the same MutableState.
 */
class YubleDetailScreenViewContent(
    private val config: DetailScreenUIConfig,
    private val model: CourseDetailsModel,
    private val trackingCallback: (String, String, String, String?) -> Unit,
    private val uriHandler: UriHandler,
    private val state: MutableState<Boolean>,
    private val showInfo: Boolean,
    private val onNavigate: (String) -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Reading value during composition subscribes this call to the state, so any write
        // recomposes it and hands the dialog the new flag.
        val showDialogState = this.state.value
        // The dialog is emitted before the Column and is not gated by any model flag, so it can
        // appear whichever sections are shown.
        YubleDetailConfirmationDialogView(
            detailScreenUIConfig = config,
            detailResponseState = model,
            trackEvent = trackingCallback,
            showDialog = showDialogState,
            uriHandler = uriHandler,
            updateDialog = { newState -> this.state.value = newState },
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            CourseDetailsView(
                detailScreenUIConfig = config,
                detailResponseState = model,
                trackEvent = trackingCallback,
            )
            CourseProviderDetails(
                detailScreenUIConfig = config,
                uriHandler = uriHandler,
                detailResponseState = model,
                trackEvent = trackingCallback,
            )

            // Both conditions must hold: an offline course with showInfo false, or showInfo true
            // for a course that is not offline, hides the location section.
            if (model.isOffline && showInfo) {
                CourseLocationDetails(
                    detailScreenUIConfig = config,
                    detailResponseState = model,
                )
            }

            if (model.isCertified) {
                CourseCertificationDetails(
                    detailScreenUIConfig = config,
                )
            }

            CourseConditions(
                detailScreenUIConfig = config,
                uriHandler = uriHandler,
                detailResponseState = model,
                trackEvent = trackingCallback,
            )

            // The cost section, which is the only section given onNavigate, appears only for
            // purchasable courses.
            if (model.purchasable) {
                CourseCostDetails(
                    detailResponseState = model,
                    detailScreenUIConfig = config,
                    onNavigate = onNavigate,
                    trackEvent = trackingCallback,
                )
            }

            // The click flips the flag instead of setting it to true, so it shows the dialog when
            // hidden and hides it when shown, always after the tracking event is sent.
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .testTag("HealthCourseDetailsBookingStickyButton"),
                type = Primary,
                text = config.healthCoursesDetailsBookingStickyButton,
                iconRes = R.drawable.ic_iconcomponents_outlined_tick_18px,
                iconAlignment = Leading,
                onClick = {
                    trackingCallback(
                        "HealthCourseDetails_Booking_Action",
                        "Button/Link",
                        config.healthCoursesDetailsBookingStickyButton,
                        null,
                    )
                    state.value = !state.value
                },
            )
        }
    }
}
