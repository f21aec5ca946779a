/*
 * Navigation popUpTo settings: the target destination stays on the back stack, and the state of
 * the destinations popped above it is saved.
 */
package de.ey.challenge.goallisting.view

import androidx.navigation.PopUpToBuilder

internal object GoalListingRoutePopUpToLambda : (PopUpToBuilder) -> Unit {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
        popUpTo.saveState = true
    }
}
