/*
 * Previews a goals-overview OCImageCard whose model holds a lock drawable, an image drawable id, a
 * title and span text, with OCImageCardPreview3 filling the interaction slot.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.uicomponents.R

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview4() {
    // spanTextId receives a literal string rather than a resource reference, so the model field
    // holds display text.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCGoalsOverviewImageCard,
        oCImageCardModel = OCGoalsOverviewModel(
            lockImageDrawableId = R.drawable.goals_overview_lock,
            imageDrawableId = 2131231319,
            title = "Title",
            spanTextId = "Bonuspunkte"
        ),
        interactionContent = { OCImageCardPreview3() },
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
