/*
 * Previews a magazine-type OCImageCard built from an image resource, a title and a long teaser
 * description.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.R

/**
 * showBackground is false, so backgroundColor is ignored and the card renders without a canvas
 * behind it.
 */
@Preview(showBackground = false, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview7() {
    // The description is long enough to show how the card handles teaser text running past several
    // lines.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCMagazineCard,
        oCImageCardModel = OCMagazineModel(
            imageResId = R.drawable.fsm_colleagues,
            title = "Title",
            description = "Teaser text goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots."
        ),
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
