/*
 * Function object whose invocation simply calls the stored callback once.
 */
package de.ey.onboarding.initializebiometrics.view

private class ShowDialogCallbackLambda(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.onClick()
    }
}
