/*
 * Singleton Boolean callback that ignores the checked value it receives.
 */
package de.ey.onboarding.initializebiometrics.view

private object SkipBiometryCheckBoxLambda : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
