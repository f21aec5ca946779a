/*
 * Holds a stored composable lambda that renders OCStatusCardFailedPreview when invoked.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val failedLandscapeLambda = @Composable { OCStatusCardFailedPreview() }
