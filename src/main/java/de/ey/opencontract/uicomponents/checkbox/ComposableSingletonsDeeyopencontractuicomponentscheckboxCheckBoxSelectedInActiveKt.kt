/*
 * Holds one shared composable lambda that, when invoked, renders PreviewCheckBoxSelectedInActive
 * with no arguments and no state of its own.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentscheckboxCheckBoxSelectedInActiveKt {
  val `lambda-1`: @Composable () -> Unit = 
    { 
        PreviewCheckBoxSelectedInActive()
    }
  
}
