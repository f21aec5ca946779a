package de.ey.challenge.goallisting.view

import androidx.navigation.NavOptions
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions

/**
 * Pops the overview screen itself as well.
 */
private val popUpToOverviewBuilder: (PopUpToBuilder.() -> Unit) = {
    inclusive = true
}

/**
 * Suspending function to navigate to the overview screen with specific navigation options.
 * This function allows customization of navigation result handling through the lambda.
 *
 * @param navOptionsCallback A lambda callback to receive and handle specific [NavOptions] for navigation.
 */
suspend fun navigateWithOverviewOptions(navOptionsCallback: (NavOptions) -> Unit) {
    val navOptions = navOptions {
        // Inclusive pop removes every entry above the overview screen and the overview entry
        // itself, so back cannot return to it.
        popUpTo("challenge/overview_screen", popUpToOverviewBuilder)
    }

    // This function never navigates; the caller applies the options.
    navOptionsCallback(navOptions)
}
