/*
 * Holds one shared composable lambda that, when invoked, renders PreviewCheckBoxDeSelectedError
 * with no arguments and no state of its own.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentscheckboxCheckBoxNotSelectedErrorKt {
  val `lambda-1`: @Composable () -> Unit = 
    { 
        PreviewCheckBoxDeSelectedError()
    }
  
}
