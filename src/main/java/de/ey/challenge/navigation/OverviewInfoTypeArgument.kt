/*
 * Argument setup that makes the nav argument parse as an OverviewInfoType enum, matching route
 * text to constant names; a name with no match throws instead of yielding null.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType

object OverviewInfoTypeArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.EnumType(OverviewInfoType::class.java)
    }
}
