/*
 * Draws the chevron chip drawable as an untinted image, and PreviewLambda20 uses it as the icon of
 * its second caption.
 */
package de.ey.opencontract.uicomponents.infocard

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object PreviewLambda18 {

    val instance = @Composable {
        Image(
            painter = painterResource(R.drawable.oc_ic_chip_chevron_right),
            contentDescription = "Left Pill Icon"
        )
    }
}
