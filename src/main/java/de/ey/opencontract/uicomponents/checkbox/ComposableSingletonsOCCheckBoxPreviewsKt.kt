/*
 * Holds five composable lambdas, each rendering one OCCheckBox in state Active, Inactive or Error
 * with a fixed starting selection. Each feeds onCheckedChange back into its own remembered flag,
 * so a tap flips the box on screen.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf

object ComposableSingletonsOCCheckBoxPreviewsKt {
  /**
   * Starts unchecked; remember keeps the flag across recompositions, and the write in
   * onCheckedChange triggers a recomposition with the new isSelected.
   */
  val `lambda-1`: @Composable () -> Unit = 
    { 
          var checked: Boolean by remember {mutableStateOf(value = false)} 
          OCCheckBox(state = Active, isSelected = checked, onCheckedChange = { checked = it })
    }
  
  val `lambda-2`: @Composable () -> Unit = 
    { 
          var checked: Boolean by remember {mutableStateOf(value = true)} 
          OCCheckBox(state = Active, isSelected = checked, onCheckedChange = { checked = it })
    }
  
  val `lambda-3`: @Composable () -> Unit = 
    { 
          var checked: Boolean by remember {mutableStateOf(value = false)} 
          OCCheckBox(state = Inactive, isSelected = checked, onCheckedChange = { checked = it })
    }
  
  val `lambda-4`: @Composable () -> Unit = 
    { 
          var checked: Boolean by remember {mutableStateOf(value = true)} 
          OCCheckBox(state = Inactive, isSelected = checked, onCheckedChange = { checked = it })
    }
  
  /**
   * The only Error lambda here starts unchecked; this object has no checked Error variant.
   */
  val `lambda-5`: @Composable () -> Unit = 
    { 
          var checked: Boolean by remember {mutableStateOf(value = false)} 
          OCCheckBox(state = Error, isSelected = checked, onCheckedChange = { checked = it })
    }
  
}
