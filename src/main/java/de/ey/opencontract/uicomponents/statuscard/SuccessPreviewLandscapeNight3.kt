/*
 * Stores a composable lambda that only calls OCStatusCardSuccessPreview, taking no parameters.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val successLandscapeNightLambda = @Composable { OCStatusCardSuccessPreview() }
