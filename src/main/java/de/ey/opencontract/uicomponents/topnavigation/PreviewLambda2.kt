/*
 * Renders the ic_outline_info_24 icon when invoked with a Composer and an Int. The tint is the
 * result of a_2.e given the OCTheme object and the Composer p1.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.google.common.base.a_2
import de.ey.opencontract.base.theme.OCTheme
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object PreviewLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // With contentDescription set to null, no accessibility label is attached.
        Icon(
            painter = painterResource(id = R.drawable.ic_outline_info_24),
            contentDescription = null,
            tint = a_2.e(OCTheme, p1)
        )

    }
}
