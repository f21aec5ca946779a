/*
 * Snapshot-test previews for the image card family. Each function takes one value from a
 * PreviewParameter provider, wraps it in OCTheme, copies its fields into a card model and renders
 * the card at its own wrapped size. Fourteen of the sixteen previews go through OCImageCard,
 * passing a card type object together with a matching model. The two motivation previews call
 * OCMotivationCard directly with fixed icons and empty callbacks. Compose tooling renders a
 * preview once for each value its provider yields, so the single-line and multi-line variants
 * cover short and long texts. The top-level lambdas wrap the icon and pill objects so they fit
 * slot parameter types.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTimeFilled
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.outlined.Sports
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseNormalModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard

// Slot contents for the image cards of the snapshot tests; the icon slots ignore the given modifier.
internal val firstIconLambda: @Composable (Modifier) -> Unit = {
  FirstIconLambda()
}

/**
 * Shows ic_icon1_24 through SecondIconLambda, the same drawable that fourthIconLambda shows.
 */
internal val secondIconLambda: @Composable (Modifier) -> Unit = {
  SecondIconLambda()
}

/**
 * Unlike the icon slots, this slot takes no modifier parameter; it renders the ~50kcal pill built
 * by PillLambda.
 */
internal val pillLambda: @Composable () -> Unit = {
  PillLambda()
}

/**
 * Shows ic_icon_24 through ThirdIconLambda, the same drawable that firstIconLambda shows.
 */
internal val thirdIconLambda: @Composable (Modifier) -> Unit = {
  ThirdIconLambda()
}

/**
 * Shows ic_icon1_24 through FourthIconLambda.
 */
internal val fourthIconLambda: @Composable (Modifier) -> Unit = {
  FourthIconLambda()
}

/**
 * Draws a pill identical to the one pillLambda draws, because SecondPillLambda builds the same
 * OCPill.
 */
internal val secondPillLambda: @Composable () -> Unit = {
  SecondPillLambda()
}

/**
 * Event card preview. Every OCEventCardModel field, including the image resource, comes from the
 * provider, so each provider value produces one snapshot.
 */
@DevicePreviews
@Composable
fun PreviewOCEventCard(
    @PreviewParameter(EventCardTestPreviewProvider::class) previewData: EventCardTestPreviewProvider.EventCardComponentData
) {
    // This is the same OCTheme that is imported above, written fully qualified. The card is
    // rendered inside it so the snapshot picks up the app theme.
    de.ey.opencontract.base.theme.OCTheme {
        val data = previewData
        // wrapContentSize lets the card measure itself instead of filling the preview, so the
        // snapshot shows the card's own width and height; the other previews do the same.
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCEventCard,
            oCImageCardModel = OCEventCardModel(
                title = data.title,
                description = data.description,
                location = data.location,
                date = data.date,
                imageResId = data.imageResId
            ),
        )
    }
}

/**
 * Same card and field mapping as PreviewOCEventCard, but driven by the multi-line provider and its
 * longer texts; keep the two mappings in step when the model changes.
 */
@DevicePreviews
@Composable
fun PreviewOCEventCardMultiLine(
    @PreviewParameter(EventCardMultiLineTestPreviewProvider::class) previewData: EventCardMultiLineTestPreviewProvider.ImageCardMultiLineComponentData
) {
    de.ey.opencontract.base.theme.OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCEventCard,
            oCImageCardModel = OCEventCardModel(
                title = data.title,
                description = data.description,
                location = data.location,
                date = data.date,
                imageResId = data.imageResId
            ),
        )
    }
}

/**
 * Normal course preview: OCCourseModel wraps an OCCourseNormalModelItemData that carries only
 * title and description.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardCourseNormal(
    @PreviewParameter(ImageCourseCarMultiLineTestPreviewProvider::class) previewData: ImageCourseCarMultiLineTestPreviewProvider.ImageCourseCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        // onClick only prints a fixed line to standard output, so a click in an interactive
        // preview changes no state.
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCCourseImageCard,
            oCImageCardModel = OCCourseModel(
                courseModel = OCCourseNormalModelItemData(
                    title = data.title,
                    description = data.description
                )
            ),
            onClick = {
                println("Hello I am Image Card With Multi Line")
            }
        )
    }
}

/**
 * Queo course preview: adds address, date and time to the course item. It leaves pillColor at the
 * item class's default, which the next preview overrides.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardCourseQueo(
    @PreviewParameter(ImageCourseCardQueoMultiLineTestPreviewProvider::class) previewData: ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCCourseImageCard,
            oCImageCardModel = OCCourseModel(
                courseModel = OCCourseQueoModelItemData(
                    title = data.title,
                    description = data.description,
                    address = data.address,
                    date = data.date,
                    time = data.time,
                )
            ),
            onClick = {
                println("Hello I am Image Card With Multi Line")
            }
        )
    }
}

/**
 * Uses the same provider as PreviewOCImageCardCourseQueo and differs only in passing data.color as
 * pillColor, so the two snapshot sets compare the default pill colour with the provided one.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardCourseQueoNewPillColor(
    @PreviewParameter(ImageCourseCardQueoMultiLineTestPreviewProvider::class) previewData: ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCCourseImageCard,
            oCImageCardModel = OCCourseModel(
                courseModel = OCCourseQueoModelItemData(
                    title = data.title,
                    description = data.description,
                    address = data.address,
                    date = data.date,
                    time = data.time,
                    pillColor = data.color
                )
            ),
            onClick = {
                println("Hello I am Image Card With Multi Line")
            }
        )
    }
}

/**
 * Yuble course preview: the item carries ratings and noOfRatings as separate values plus an
 * address, and has no date or time.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardCourseYuble(
    @PreviewParameter(ImageCourseCardYubleMultiLineTestPreviewProvider::class) previewData: ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCCourseImageCard,
            oCImageCardModel = OCCourseModel(
                courseModel = OCCourseYubleModelItemData(
                    title = data.title,
                    description = data.description,
                    ratings = data.ratings,
                    address = data.address,
                    noOfRatings = data.noOfRatings
                )
            ),
            onClick = {
                println("Hello I am Image Card With Multi Line")
            }
        )
    }
}

/**
 * Feed preview: the image is fixed to anatomy_heart_valves, so provider values vary only title,
 * category and description. categoryIconResId is not passed and keeps the model's default.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardFeed(
    @PreviewParameter(ImageCardFeedTestPreviewProvider::class) previewData: ImageCardFeedTestPreviewProvider.ImageCardComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCFeedImageCard,
            oCImageCardModel = OCFeedModel(
                imageResId = R.drawable.anatomy_heart_valves,
                title = data.title,
                category = data.category,
                description = data.description
            ),
        )
    }
}

/**
 * Multi-line feed preview with the same fixed image and field mapping as PreviewOCImageCardFeed;
 * only the provider differs.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardFeedMultiLine(
    @PreviewParameter(ImageCardFeedMultiLineTestPreviewProvider::class) previewData: ImageCardFeedMultiLineTestPreviewProvider.ImageCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCFeedImageCard,
            oCImageCardModel = OCFeedModel(
                imageResId = R.drawable.anatomy_heart_valves,
                title = data.title,
                category = data.category,
                description = data.description
            ),
        )
    }
}

/**
 * Goals overview preview: all three resource IDs and both texts come from the provider.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardGoalsOverView(
    @PreviewParameter(ImageCardGoalsOverViewTestPreviewProvider::class) previewData: ImageCardGoalsOverViewTestPreviewProvider.ImageCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        // imageResId is filled from data.image and unionIconResId from data.unionResID. The
        // provider field names do not match the model parameter names, so rename them with care.
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCGoalsOverviewImageCard,
            oCImageCardModel = OCGoalsOverviewModel(
                imageResId = data.image,
                unionIconResId = data.unionResID,
                bubbleIconResId = data.bubbleResID,
                title = data.title,
                unionButtonTitle = data.unionButtonTitle
            ),
        )
    }
}

/**
 * Multi-line goals overview preview. It maps the fields the same way as
 * PreviewOCImageCardGoalsOverView, including the differently named image and union fields.
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardGoalsOverViewMultiLine(
    @PreviewParameter(ImageCardGoalsOverViewMultiLineTestPreviewProvider::class) previewData: ImageCardGoalsOverViewMultiLineTestPreviewProvider.ImageCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCGoalsOverviewImageCard,
            oCImageCardModel = OCGoalsOverviewModel(
                imageResId = data.image,
                unionIconResId = data.unionResID,
                bubbleIconResId = data.bubbleResID,
                title = data.title,
                unionButtonTitle = data.unionButtonTitle
            ),
        )
    }
}

/**
 * Preview of the OVS appointment image card used for snapshot tests.
 * @param previewData test data to run a snapshot test which can have single or multi line
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardOVSAppointment(
    @PreviewParameter(ImageCardOVSAppointmentTestPreviewProvider::class) previewData: ImageCardOVSAppointmentTestPreviewProvider.ImageCardComponentData
) {
    // The image is fixed to doctor_nurse_wound; the name, speciality, time, date and photo-upload
    // prompt come from the provider.
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCOVSAppointmentImageCard,
            oCImageCardModel = OCOVSAppointmentModel(
                imageResId = R.drawable.doctor_nurse_wound,
                title = data.title,
                doctorsSpeciality = data.doctorsSpeciality,
                appointmentTime = data.appointmentTime,
                appointmentDate = data.appointmentDate,
                photoUpload = data.photoUpload
            ),
        )
    }
}

/**
 * Multi line preview of the OVS appointment image card used for snapshot tests.
 * @param previewData test data to run a snapshot test which can have single or multi line
 */
@DevicePreviews
@Composable
fun PreviewOCImageCardOVSAppointmentMultiLine(
    @PreviewParameter(ImageCardOVSAppointmentMultiLineTestPreviewProvider::class) previewData: ImageCardOVSAppointmentMultiLineTestPreviewProvider.ImageCardMultiLineComponentData
) {
    // Same fixed image and field mapping as the single-line OVS preview; only the provider
    // changes.
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCOVSAppointmentImageCard,
            oCImageCardModel = OCOVSAppointmentModel(
                imageResId = R.drawable.doctor_nurse_wound,
                title = data.title,
                doctorsSpeciality = data.doctorsSpeciality,
                appointmentTime = data.appointmentTime,
                appointmentDate = data.appointmentDate,
                photoUpload = data.photoUpload
            ),
        )
    }
}

/**
 * Magazine preview: image, title and description all come from the provider.
 */
@DevicePreviews
@Composable
fun PreviewOCMagazineCard(
    @PreviewParameter(MagazineCardTestPreviewProvider::class) previewData: MagazineCardTestPreviewProvider.MagazineCardComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCMagazineCard,
            oCImageCardModel = OCMagazineModel(
                imageResId = data.imageResId,
                title = data.title,
                description = data.description
            ),
        )
    }
}

/**
 * Unlike PreviewOCMagazineCard, this preview fixes the image to anatomy_heart_valves and takes
 * only title and description from the provider.
 */
@DevicePreviews
@Composable
fun PreviewOCMagazineCardMultiLine(
    @PreviewParameter(MagazineCardMultiLineTestPreviewProvider::class) previewData: MagazineCardMultiLineTestPreviewProvider.MagazineCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        OCImageCard(
            modifier = Modifier.wrapContentSize(),
            imageCardType = OCMagazineCard,
            oCImageCardModel = OCMagazineModel(
                imageResId = R.drawable.anatomy_heart_valves,
                title = data.title,
                description = data.description
            ),
        )
    }
}

/**
 * Motivation card preview. It calls OCMotivationCard directly instead of OCImageCard, so it sets
 * no card type.
 */
@DevicePreviews
@Composable
fun PreviewOCMotivationCard(
    @PreviewParameter(MotivationCardTestPreviewProvider::class) previewData: MotivationCardTestPreviewProvider.MotivationCardComponentData
) {
    OCTheme {
        val data = previewData
        // Only title and description come from the provider; nothing else on this card depends on
        // the data.
        val model = OCMotivationCardModel(
            title = data.title,
            description = data.description
        )
        // isExpanded = true separates this preview from the multi-line one, which draws the card
        // collapsed. The bookmark icons are material3 Icons with content descriptions. The click
        // and bookmark handlers and the pill slot are empty lambdas, so the pill slot draws
        // nothing.
        OCMotivationCard(
            modifier = Modifier.wrapContentSize(),
            oCMotivationCardModel = model,
            bookmarkIconComposable = { Icon(Icons.Outlined.Sports, "Sports") },
            unBookmarkIconComposable = { Icon(Icons.Filled.WbSunny, "Wb-Sony") },
            isExpanded = true,
            onBookmarkClicked = {},
            onClick = {},
            pillComposable = {},
        )
    }
}

/**
 * Multi-line motivation preview: the card is collapsed (isExpanded = false) and uses different
 * bookmark icons, so its snapshots show the collapsed state with longer texts.
 */
@DevicePreviews
@Composable
fun PreviewOCMotivationCardMultiLine(
    @PreviewParameter(MotivationCardMultiLineTestPreviewProvider::class) previewData: MotivationCardMultiLineTestPreviewProvider.MotivationCardMultiLineComponentData
) {
    OCTheme {
        val data = previewData
        val model = OCMotivationCardModel(
            title = data.title,
            description = data.description
        )
        // Empty handlers mean that clicks and bookmark toggles in the preview change nothing.
        OCMotivationCard(
            modifier = Modifier.wrapContentSize(),
            oCMotivationCardModel = model,
            bookmarkIconComposable = { Icon(Icons.Filled.AccessTimeFilled, "Time") },
            unBookmarkIconComposable = { Icon(Icons.Filled.Mail, "Mail") },
            isExpanded = false,
            onBookmarkClicked = {},
            onClick = {},
            pillComposable = {},
        )
    }
}
