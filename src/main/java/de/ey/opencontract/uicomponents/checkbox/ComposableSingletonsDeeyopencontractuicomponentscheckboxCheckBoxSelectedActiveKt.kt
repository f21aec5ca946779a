/*
 * Holds one shared composable lambda that, when invoked, renders PreviewCheckBoxSelectedActive
 * with no arguments and no state of its own.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentscheckboxCheckBoxSelectedActiveKt {
  val `lambda-1`: @Composable () -> Unit = 
    { 
        PreviewCheckBoxSelectedActive()
    }
  
}
