/*
 * Wraps a label, content description and click handler as a composable function value that renders
 * a SecondaryButton with them whenever it is invoked.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable

private class SecondaryButtonLambda(
    private val label: String,
    private val contentDescription: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SecondaryButton(
            text = label,
            contentDescription = contentDescription,
            onClick = onClick
        )
    }
}
