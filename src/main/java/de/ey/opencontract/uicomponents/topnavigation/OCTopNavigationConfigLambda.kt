/*
 * Holds an empty RowScope composable lambda, so invoking it adds nothing to the row.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val configLambda: @Composable RowScope.() -> Unit = {}
