/*
 * Renders a context menu item's icon from the drawable resource stored in the top bar type. The
 * null content description marks the icon as decorative for accessibility services.
 */
package de.ey.challenge.common.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.challenge.configurations.TopBarTypes

// Icon of a context menu item; InfoAndChallengeReset shows none.
internal class ChallengeMenuItemIcon(private val topBarType: TopBarTypes) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // Every other type must carry a valid drawable id in icon, because painterResource loads
        // it directly.
        if(topBarType != TopBarTypes.InfoAndChallengeReset)
        {
            Icon(painter = painterResource(topBarType.icon), contentDescription = null)
        }
    }
}
