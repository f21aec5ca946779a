/*
 * Function object that forwards each invocation to the wrapped click callback.
 */
package de.ey.onboarding.initializebiometrics.view

private class ShowDialogButtonLambda(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.onClick()
    }
}
