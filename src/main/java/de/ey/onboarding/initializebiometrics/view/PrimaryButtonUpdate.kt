/*
 * Builds a deferred composable that draws a primary button, using testTag as its content
 * description.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable

/**
 * Nothing renders here; the button appears only when the returned lambda is invoked inside
 * composition.
 */
private fun PrimaryButtonUpdate(
    text: String,
    testTag: String,
    action: (() -> Unit)?,
): @Composable () -> Unit = {
    PrimaryButton(
        text = text,
        contentDescription = testTag,
        onClick = action,
    )
}
