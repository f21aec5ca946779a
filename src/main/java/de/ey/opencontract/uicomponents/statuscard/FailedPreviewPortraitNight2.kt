/*
 * Keeps a parameterless composable lambda delegating entirely to OCStatusCardFailedPreview.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val failedPortraitNightLambda = @Composable { OCStatusCardFailedPreview() }
