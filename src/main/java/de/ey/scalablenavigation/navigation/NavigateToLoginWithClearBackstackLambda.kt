package de.ey.scalablenavigation.navigation

import androidx.navigation.PopUpToBuilder

/** Extracted lambda from [navigateToLoginWithClearBackstack] popUpTo block. */
object NavigateToLoginWithClearBackstackLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        // The popUpTo target itself is removed too, not just entries above it.
        p1.inclusive = true
    }
}
