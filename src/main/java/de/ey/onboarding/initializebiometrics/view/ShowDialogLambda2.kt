/*
 * Singleton no-argument callback that has no effect when invoked.
 */
package de.ey.onboarding.initializebiometrics.view

private object ShowDialogLambda2 : () -> Unit {
    override fun invoke() {}
}
