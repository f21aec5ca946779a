/*
 * Renders one image card by matching the card type object and calling the composable for that
 * card. The type parameter T ties the model's class to the type object. Each branch casts the
 * model, adds a fixed test tag to the caller's modifier, and passes on the click handler and slot
 * content. Course cards take one more step, choosing a layout from the runtime type of the course
 * item.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.imagecard.coursecard.OCImageCardCourse
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseNormalModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData
import de.ey.opencontract.uicomponents.imagecard.eventcard.OCEventCard
import de.ey.opencontract.uicomponents.imagecard.magazinecard.OCMagazineCard

/**
 * primaryContent fills each card's main slot. secondaryContent is used only by the feed card, and
 * maxLines only by the event card. onClick does nothing by default.
 */
@Composable
fun <T : OCImageCardModelConfig> OCImageCard(
    modifier: Modifier = Modifier,
    imageCardType: OCImageCardType<T>,
    oCImageCardModel: T,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    maxLines:Int=4,
    onClick: (() -> Unit)={}
) {
    // Each branch compares against a singleton type object, and a type that no branch matches
    // renders nothing. Each cast throws ClassCastException if the model is the wrong class, for
    // example an OCFeedModel passed with OCEventCard.
    when (imageCardType) {
        // The test tag is added to the caller's modifier rather than replacing it.
        OCOVSAppointmentImageCard -> {
            OCImageCardOVSAppointment(
                modifier = modifier
                    .testTag("ImageCardOVSAppointment"),
                oCOVSAppointmentModel = oCImageCardModel as OCOVSAppointmentModel,
                content = primaryContent,
                onClick = onClick
            )
        }

        // The feed card is the only one that fills two slots: primaryContent becomes its image and
        // secondaryContent its category.
        OCFeedImageCard -> {
            OCImageCardFeed(
                modifier = modifier.testTag("ImageCardFeed"),
                oCFeedModel = oCImageCardModel as OCFeedModel,
                imageContent = primaryContent,
                categoryContent = secondaryContent,
                onClick = onClick
            )
        }

        OCCourseImageCard -> {
            val courseItem = oCImageCardModel as OCCourseModel
            // The layout follows the course item's runtime type: a Yuble item gives
            // OCCourseCardYuble and a Queo item gives OCCourseCardQueo.
            val courseImageCard: OCCourseCardType<OCCourseModel> = when (courseItem.courseModel) {
                is OCCourseYubleModelItemData -> {
                    OCCourseCardYuble
                }

                is OCCourseQueoModelItemData -> {
                    OCCourseCardQueo
                }

                is OCCourseNormalModelItemData -> {
                    OCCourseCardNormal
                }

                else -> {
                    // Any other course item type falls back to the normal layout, the same as
                    // Normal items.
                    OCCourseCardNormal
                }
            }
            OCImageCardCourse(
                courseCardType = courseImageCard,
                modifier = modifier
                    .testTag("ImageCardCourse"),
                oCCourseModel = courseItem,
                courseImage = primaryContent,
                onClickCourseCard = onClick
            )
        }

        OCGoalsOverviewImageCard -> {
            OCImageCardGoalsOverview(
                modifier = modifier
                    .testTag("ImageCardGoalsOverview"),
                oCGoalsOverviewModel = oCImageCardModel as OCGoalsOverviewModel,
                content = primaryContent,
                onClick = onClick
            )
        }

        // The branch value and the called composable share the name OCMagazineCard; the call with
        // arguments goes to the function imported from magazinecard.
        OCMagazineCard -> {
            OCMagazineCard(
                modifier = modifier
                    .testTag("ImageCardMagazine"),
                magazineModel = oCImageCardModel as OCMagazineModel,
                content = primaryContent,
                onClick = onClick
            )
        }

        // Only this card receives maxLines, which defaults to 4.
        OCEventCard -> {
            OCEventCard(
                modifier = modifier
                    .testTag("ImageCardEvent"),
                oCEventCardModel = oCImageCardModel as OCEventCardModel,
                content = primaryContent,
                onClick = onClick,
                maxLines = maxLines
            )
        }

        else -> {}
    }
}
