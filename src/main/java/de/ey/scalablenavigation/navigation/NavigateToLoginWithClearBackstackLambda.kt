/*
 * Makes a popUpTo call inclusive, so the destination named in that popUpTo is removed together
 * with every entry above it.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.PopUpToBuilder

/** Extracted lambda from [navigateToLoginWithClearBackstack] popUpTo block. */
object NavigateToLoginWithClearBackstackLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
