/*
 * Closes the failed-challenge feedback dialog with flag false and sends no tracking event.
 */
package de.ey.scalablenavigation.ui.home.view

@Suppress("FunctionName")
internal class HomeScreenDismissFailedChallengeIaf(private val lambdas: HomeScreenLambdas) : () -> Unit {
    override fun invoke() {
        lambdas.closeFailedChallengeIafDialog(false)
    }
}
