/*
 * Shows the list drawable as a Material 3 icon tinted with the theme icon color, not an
 * information card.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

object OCInfoCardViewPreview14 {
    @Composable
    operator fun invoke() = Icon(
        painter = painterResource(R.drawable.ic_ui_list),
        contentDescription = "Small icon description",
        tint = OCTheme.colors.iconColor,
        modifier = Modifier.semantics { }
    )
}
