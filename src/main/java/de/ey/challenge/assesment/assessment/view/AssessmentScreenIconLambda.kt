/*
 * Draws a help icon with no accessibility label, tinted with the surrounding content colour at the
 * current content alpha.
 */
package de.ey.challenge.assesment.assessment.view

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme

@Composable
internal fun AssessmentScreenIconLambda() {
    // A null contentDescription leaves the icon without a spoken label.
    Icon(
        painter = painterResource(id = R.drawable.ic_help),
        contentDescription = null,
        tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    )
}
