/*
 * Composable lambda that draws the three-dot menu icon, labelled for accessibility from the
 * top-menu texts.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.challenge.R
import de.ey.challenge.common.ChallengesTopMenus

class ChallengeCommonComposableThreeDotsMenu2(
        private val menus: ChallengesTopMenus?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.three_dot_menu),
            contentDescription = menus?.iconbuttonOptionsLabelA11y,
        )
        return
    }
}
