/*
 * Renders design-time previews of the image card composables, each wrapped in OCTheme so the card
 * is drawn with the app theme. The previews fall into three groups: appointment cards fed an
 * OCOVSAppointmentModel, motivation cards fed an OCMotivationCardModel, and magazine cards fed an
 * OCMagazineModel built from a drawable and two string resources. Every click handler and
 * composable slot gets an empty lambda, so the previews only show layout and react to nothing.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
import de.ey.opencontract.uicomponents.imagecard.magazinecard.OCMagazineCard
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

/**
 * Appointment card with a short speciality; the image and icon resource ids and the style stay at
 * the model defaults.
 */
@DevicePreviews
@Composable
fun PreviewImageCardOVSAppointment() {
    // The onClick lambda is empty, so tapping the preview card does nothing.
    OCTheme(content = {
        OCImageCardOVSAppointment(
            modifier = Modifier,
            oCOVSAppointmentModel = OCOVSAppointmentModel(
                title = "Appointment with Dr. Alder",
                doctorsSpeciality = "Orthopedic",
                appointmentTime = "5:00 PM",
                appointmentDate = "08 June 2023",
                photoUpload = "12 Images",

                ),
            onClick = {}
        )
    })
}

/**
 * Same card as the previous preview, but with the longer speciality "General Practitioner(GP)" to
 * give the card a longer line of text.
 */
@DevicePreviews
@Composable
fun PreviewImageCardOVSAppointmentMultiLine() {
    OCTheme(content = {
        OCImageCardOVSAppointment(
            modifier = Modifier,
            oCOVSAppointmentModel = OCOVSAppointmentModel(
                title = "Appointment with Dr. Birch",
                doctorsSpeciality = "General Practitioner(GP)",
                appointmentTime = "13:00 PM",
                appointmentDate = "08 June 2023",
                photoUpload = "12 Images",

                ),
            onClick = {}
        )
    })
}

/**
 * Motivation card kept collapsed with isExpanded false; the bookmark, unbookmark and pill slots
 * are empty lambdas, so those slots emit nothing.
 */
@DevicePreviews
@Composable
fun PreviewImageCardGoalsMultiLine() {
    // The two strings bind positionally to title and then description, and style keeps its default
    // MotivationCardTextStyle().
    OCTheme(content = {
        OCMotivationCard(
            oCMotivationCardModel = OCMotivationCardModel(
                stringResource(id = R.string.drink_water),
                stringResource(id = R.string.take_8_glasses_of_water)
            ),
            bookmarkIconComposable = {},
            unBookmarkIconComposable = {},
            isExpanded = false,
            onBookmarkClicked = {},
            pillComposable = {},
        )
    })
}

/**
 * Passes exactly the same arguments as PreviewImageCardGoalsMultiLine; OCMotivationCardModel has
 * no image field to leave out.
 */
@DevicePreviews
@Composable
fun PreviewImageCardGoalsWithoutImage() {
    OCTheme(content = {
        OCMotivationCard(
            oCMotivationCardModel = OCMotivationCardModel(
                stringResource(id = R.string.drink_water),
                stringResource(id = R.string.take_8_glasses_of_water)
            ),
            bookmarkIconComposable = {},
            unBookmarkIconComposable = {},
            isExpanded = false,
            onBookmarkClicked = {},
            pillComposable = {},
        )
    })
}

/**
 * imageResId is passed by name, but because it is the first parameter, the following positional
 * strings still bind to title and description in that order.
 */
@DevicePreviews
@Composable
fun PreviewImageCardCourseMultiLine() {
    // This OCMagazineCard is the composable from the explicit magazinecard import, which takes
    // precedence over the OCMagazineCard object declared in this package.
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.morning_routine),
                stringResource(id = R.string.morning_routine_4_principles_for_boosting_work_productivity)
            )
        )
    })
}

/**
 * Same title and description as PreviewImageCardCourseQueoMultiLine, which differs only by a
 * trailing comma.
 */
@DevicePreviews
@Composable
fun PreviewImageCardCourseNormalMultiLine() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.how_to_read_effectively),
                stringResource(id = R.string.complete_guide)
            )
        )
    })
}

/**
 * Magazine card with the prioritizing text pair and the shared placeholder drawable.
 */
@DevicePreviews
@Composable
fun MagazineCardPreview() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.focus_on_what_is_important),
                stringResource(id = R.string.learn_how_to_prioritize_your_life)
            )
        )
    })
}

/**
 * Despite the event name, this builds the same magazine card with the meditation text pair.
 */
@DevicePreviews
@Composable
fun EventCardPreview() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.meditations_and_breathing_techniques),
                stringResource(id = R.string.meditations_and_breathing_techniques_learn)
            )
        )
    })
}

@DevicePreviews
@Composable
fun PreviewImageCardCourseQueoMultiLine() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.how_to_read_effectively),
                stringResource(id = R.string.complete_guide),
            )
        )
    })
}

/**
 * Same arguments as PreviewImageCardCourseMultiLine.
 */
@DevicePreviews
@Composable
fun PreviewImageCardFeedMultiLine() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.morning_routine),
                stringResource(id = R.string.morning_routine_4_principles_for_boosting_work_productivity)
            )
        )
    })
}

/**
 * Magazine card with the sleep text pair; style stays at its default.
 */
@DevicePreviews
@Composable
fun PreviewImageCardFeed() {
    OCTheme(content = {
        OCMagazineCard(
            modifier = Modifier,
            magazineModel = OCMagazineModel(
                imageResId = R.drawable.onboarding_placeholder_2,
                stringResource(id = R.string.how_to_get_the_best_sleep),
                stringResource(id = R.string.watch_this_good_video)
            )
        )
    })
}
