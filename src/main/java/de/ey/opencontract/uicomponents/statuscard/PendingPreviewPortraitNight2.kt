/*
 * Keeps a parameterless composable lambda delegating entirely to OCStatusCardPendingPreview.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val pendingPortraitNightLambda = @Composable { OCStatusCardPendingPreview() }
