/*
 * Keeps a parameterless composable lambda delegating entirely to OCStatusCardSuccessPreview.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val successPortraitNightLambda = @Composable { OCStatusCardSuccessPreview() }
