/*
 * Stores a composable lambda that only calls OCStatusCardFailedPreview, taking no parameters.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val failedLandscapeNightLambda = @Composable { OCStatusCardFailedPreview() }
