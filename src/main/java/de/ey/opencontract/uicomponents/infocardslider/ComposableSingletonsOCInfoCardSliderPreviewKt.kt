package de.ey.opencontract.uicomponents.infocardslider

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

// Tinted large icon whose semantics are reduced to its content description
val largeIcon: @Composable () -> Unit = {
                Image(
                    painter = painterResource(id = R.drawable.ic_about),
                    contentDescription = "Large icon description",
                    modifier = Modifier.clearAndSetSemantics { contentDescription = "Large icon description" },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
                )
}
