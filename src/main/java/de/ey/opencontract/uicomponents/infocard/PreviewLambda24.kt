/*
 * Renders an information card from title, subtitle and description alone, so every other parameter
 * keeps its default.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda24 {

    val instance = @Composable {
        /*Preview for default View*/
        OCInformationCardView(
            title = "Title",
            subtitle = "Description",
            description = "Bold Caption",
        )
    }
}
