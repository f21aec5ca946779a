/*
 * Stores a composable lambda that only calls OCStatusCardPendingPreview, taking no parameters.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val pendingLandscapeNightLambda = @Composable { OCStatusCardPendingPreview() }
