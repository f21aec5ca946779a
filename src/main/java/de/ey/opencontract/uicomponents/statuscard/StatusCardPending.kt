/*
 * Wraps OCStatusCardPendingPreview in a stored composable lambda for reuse elsewhere.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

internal val pendingCardLambda = @Composable { OCStatusCardPendingPreview() }
