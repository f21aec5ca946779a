/*
 * Previews a course-type OCImageCard backed by OCCourseQueoModelItemData, which adds supervisor,
 * moderator, qualification, date and time fields to the image and title. The card type, modifier
 * and click handler match OCImageCardPreview15; only the item data class inside OCCourseModel
 * differs.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseQueoModelItemData

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview16() {
    // Same two-entry list as the Yuble preview, rebuilt on each recomposition.
    val address = arrayListOf("Address 1", "Address 2")
    // No slot lambdas are passed, so the card uses the default values OCImageCard declares for
    // those parameters.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCCourseImageCard,
        oCImageCardModel = OCCourseModel(
            courseModel = OCCourseQueoModelItemData(
                imageId = R.drawable.fsm_colleagues,
                title = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
                supervisorLabelId = "Label",
                supervisorImageId = R.color.logo_fsm,
                moderatorId = 2131231324,
                qualificationLabel = address,
                dateLabel = "Date 1",
                timeLabel = "Time"
            )
        ),
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
