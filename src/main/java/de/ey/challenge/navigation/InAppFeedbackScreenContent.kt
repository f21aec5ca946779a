/*
 * Reads the iafurl argument from the back stack entry and shows that URL in CommonWebview. The
 * back stack is popped when the web view's close callback fires.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.commons.ui.webview.CommonWebview

class InAppFeedbackScreenContent(private val controller: NavController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val arguments = backStackEntry.arguments
        // A missing argument bundle or key gives an empty string rather than null.
        val url: String = arguments?.getString("iafurl").orEmpty()
        CommonWebview(url, "", { controller.popBackStack() }, true)
    }
}
