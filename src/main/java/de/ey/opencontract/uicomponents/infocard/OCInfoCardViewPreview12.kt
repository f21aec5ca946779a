/*
 * Draws the document drawable as a standalone image tinted with the theme icon color, without
 * building an information card.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

object OCInfoCardViewPreview12 {
    @Composable
    operator fun invoke() = Image(
        painter = painterResource(R.drawable.ic_ui_document),
        contentDescription = "Large icon description",
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(color = OCTheme.colors.iconColor),
        modifier = Modifier.semantics { }
    )
}
