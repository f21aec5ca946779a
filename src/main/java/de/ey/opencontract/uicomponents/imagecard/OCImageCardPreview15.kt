/*
 * Previews a course-type OCImageCard whose OCCourseModel wraps an OCCourseYubleModelItemData with
 * an image, title, teaser, certification color, rating and qualification labels. Data moves one
 * way: the item data is wrapped in OCCourseModel and handed to OCImageCard together with
 * OCCourseImageCard and a print-only click handler.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseYubleModelItemData

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview15() {
    // Not remembered, so the two-entry list is rebuilt on every recomposition before being passed
    // as qualificationLabel.
    val address = arrayListOf("Address 1", "Address 2")
    // The rating of 3.5f is fractional, so the preview covers a value between whole steps.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCCourseImageCard,
        oCImageCardModel = OCCourseModel(
            courseModel = OCCourseYubleModelItemData(
                imageId = R.drawable.fsm_colleagues,
                title = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
                teaser = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat",
                certificationColorId = R.color.logo_fsm,
                rating = 3.5f,
                qualificationLabel = address,
            )
        ),
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
