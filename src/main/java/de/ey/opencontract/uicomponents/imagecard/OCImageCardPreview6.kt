/*
 * Previews a goals-overview OCImageCard whose model sets only a title, leaving the other model
 * fields at their defaults.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview6() {
    // Unlike OCImageCardPreview4, the image goes into primaryContent rather than
    // interactionContent.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCGoalsOverviewImageCard,
        oCImageCardModel = OCGoalsOverviewModel(
            title = "Title"
        ),
        primaryContent = { OCImageCardPreview5() },
        onClick = { println("Hello I am Image Card With Multi Line") }
    )
}
