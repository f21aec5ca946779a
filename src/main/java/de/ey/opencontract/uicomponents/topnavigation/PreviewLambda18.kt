/*
 * Draws the ic_outline_info_24 drawable as an icon whenever this object runs as a composable body,
 * tinted with the colour from OCTheme.colors.O3().
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object PreviewLambda18 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // A null contentDescription means accessibility services read no label.
        Icon(
            painter = painterResource(id = R.drawable.ic_outline_info_24),
            contentDescription = null,
            tint = OCTheme.colors.O3()
        )

    }
}
