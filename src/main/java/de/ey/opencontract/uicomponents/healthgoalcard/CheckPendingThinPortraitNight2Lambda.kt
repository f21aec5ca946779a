/*
 * Holds a composable lambda that calls checkPendingThinPortraitNight2Content when invoked, taking
 * no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val checkPendingThinPortraitNight2Lambda: @Composable () -> Unit = @Composable { checkPendingThinPortraitNight2Content() }
