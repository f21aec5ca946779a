/*
 * Previews a course-type OCImageCard with OCCourseNormalModelItemData, which carries only a title,
 * a description and an image resource id.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseNormalModelItemData

/**
 * White background so the card's edges are visible in the preview pane.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview2() {
    // Omitted slot parameters fall back to OCImageCard's defaults; only modifier, type, model and
    // onClick are set.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCCourseImageCard,
        oCImageCardModel = OCCourseModel(
            courseModel = OCCourseNormalModelItemData(
                title = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
                description = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat",
                imageResId = R.drawable.fsm_colleagues
            )
        ),
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
