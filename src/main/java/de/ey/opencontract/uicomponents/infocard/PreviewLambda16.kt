/*
 * Draws the small location icon tinted with the theme's primary colour, and PreviewLambda17 passes
 * it to an information card as its image.
 */
package de.ey.opencontract.uicomponents.infocard

import de.ey.opencontract.uicomponents.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme

object PreviewLambda16 {

    val instance = @Composable {
        // The same text goes into the semantics modifier and the contentDescription parameter, so
        // both carry one description.
        Icon(
            modifier = Modifier.semantics { contentDescription = "Small icon description" },
            painter = painterResource(R.drawable.oc_ic_location_small),
            contentDescription = "Small icon description",
            tint = OCTheme.colors.primary,
        )
    }
}
