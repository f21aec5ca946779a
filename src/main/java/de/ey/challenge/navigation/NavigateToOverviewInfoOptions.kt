/*
 * Navigation options that reuse the destination when it is already on top, instead of pushing a
 * duplicate.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToOverviewInfoOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
