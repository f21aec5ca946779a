/*
 * Previews an event-type OCImageCard with an image, a certification drawable, location, time,
 * title and teaser. It is the only preview among these files that adds horizontal padding taken
 * from the theme.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview8() {
    // The horizontal padding from OCTheme.dimens insets the card on both sides; it affects only
    // width, so vertical sizing still comes from wrapContentHeight.
    OCImageCard(
        modifier = Modifier.wrapContentHeight().padding(horizontal = OCTheme.dimens.padding),
        imageCardType = OCEventCard,
        oCImageCardModel = OCEventCardModel(
            imageId = R.drawable.fsm_colleagues,
            certificationId = R.drawable.welcome,
            location = "Location",
            time = "Date",
            title = "Title",
            teaser = "Teaser text goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots."
        ),
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
