/*
 * Stateless no-argument function object whose invocation does nothing at all.
 */
package de.ey.onboarding.initializebiometrics.view

private object ShowDialogLambda1 : () -> Unit {
    override fun invoke() {}
}
