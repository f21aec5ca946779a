package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.imagecard.coursecard.CourseCard
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseNormalModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData
import de.ey.opencontract.uicomponents.imagecard.eventcard.OCEventCard
import de.ey.opencontract.uicomponents.imagecard.magazinecard.OCMagazineCard

/**
 * Shows one card composable, chosen by type. Each branch casts the model to that type's paired
 * class, so an object's type argument must match the class it is cast to, or the cast throws
 * ClassCastException. Types without a branch render nothing.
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
    // Branches compare against singleton objects. Where an object shares its name with a card
    // composable, the call with arguments resolves to the imported function.
    when (imageCardType) {
        OCOVSAppointmentImageCard -> {
            ImageCardOVSAppointment(
                modifier = modifier
                    .testTag("ImageCardOVSAppointment"),
                model = oCImageCardModel as OCOVSAppointmentModel,
                footer = primaryContent,
                onClick = onClick
            )
        }

        OCFeedImageCard -> {
            OCImageCardFeed(
                modifier = modifier.testTag("ImageCardFeed"),
                card = oCImageCardModel as OCFeedModel,
                icon = primaryContent,
                menu = secondaryContent,
                onClick = onClick
            )
        }

        OCCourseImageCard -> {
            val courseItem = oCImageCardModel as OCCourseModel
            // Every course card uses OCCourseModel; only the courseModel subclass picks the
            // layout.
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
                    // Any other courseModel class falls back to the normal layout rather than
                    // failing.
                    OCCourseCardNormal
                }
            }
            CourseCard(
                imageCardType = courseImageCard,
                modifier = modifier
                    .testTag("ImageCardCourse"),
                model = courseItem,
                primaryContent = primaryContent,
                onClick = onClick
            )
        }

        OCGoalsOverviewImageCard -> {
            OCImageCardGoalsOverview(
                modifier = modifier
                    .testTag("ImageCardGoalsOverview"),
                model = oCImageCardModel as OCGoalsOverviewModel,
                footer = primaryContent,
                onClick = onClick
            )
        }

        OCMagazineCard -> {
            OCMagazineCard(
                modifier = modifier
                    .testTag("ImageCardMagazine"),
                model = oCImageCardModel as OCMagazineModel,
                primaryContent = primaryContent,
                onClick = onClick
            )
        }

        // Only the event card takes maxLines; the default is 4.
        OCEventCard -> {
            OCEventCard(
                modifier = modifier
                    .testTag("ImageCardEvent"),
                model = oCImageCardModel as OCEventCardModel,
                header = primaryContent,
                onClick = onClick,
                maxLines = maxLines
            )
        }

        else -> {}
    }
}
