/*
 * Renders an information card with just a subtitle and a description, leaving other parameters at
 * their defaults.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda25 {

    val instance = @Composable {
        OCInformationCardView(
            subtitle = "Description",
            description = "Bold Caption",
        )
    }
}
