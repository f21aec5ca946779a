/*
 * Renders a feed-type OCImageCard in the IDE preview with overlong title, category and section
 * texts that exercise multi-line wrapping in each text field. The card takes its interaction slot
 * from the shared previewLambda12 value and its information slot from OCImageCardPreview13, so
 * both must stay visible to this package.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * 0xFFFFFFFF is opaque white in ARGB, drawn behind the card because showBackground is true.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview14() {
    // wrapContentHeight lets the card take the height the long texts need instead of filling the
    // incoming constraint; onClick only prints to standard output.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCFeedImageCard,
        oCImageCardModel = OCFeedModel(
            title = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
            categoryTitle = "Veeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeery long Category",
            sectionTitle = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no"
        ),
        interactionContent = previewLambda12,
        informationContent = { OCImageCardPreview13() },
        onClick = {
            println("Hello I am Image Card With Multi Line")
        }
    )
}
