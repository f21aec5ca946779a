/*
 * Renders an information card with only a title set.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object OCInfoCardViewPreview1 {
    @Composable
    operator fun invoke() {
        OCInformationCardView(title = "Title")
    }
}
