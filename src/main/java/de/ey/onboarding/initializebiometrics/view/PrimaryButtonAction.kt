/*
 * Turns an optional callback into a non-null one that skips invocation when absent.
 */
package de.ey.onboarding.initializebiometrics.view

private fun PrimaryButtonAction(action: (() -> Unit)?): () -> Unit = { action?.invoke() }
