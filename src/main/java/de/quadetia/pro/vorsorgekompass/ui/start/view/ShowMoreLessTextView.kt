/*
 * Draws the toggle under the gender description. Its label and icon follow expandText, and a tap
 * inverts that shared flag, which the description reads to pick its line limit.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.GenderDetailCardView

@Composable
fun ShowMoreLessTextView(
    genderDetails: GenderDetailCardView,
    expandText: MutableState<Boolean>
) {
    val buttonText = if (expandText.value) genderDetails.showLess else genderDetails.showMore

    val buttonIcon = if (expandText.value) R.drawable.ic_symbol_pfeil_oben_zu else R.drawable.ic_symbol_pfeil_boden_auf

    // Starting collapsed (false), the button shows showMore with the second icon. A tap sets the
    // flag to true, so it then shows showLess with the first icon, and the next tap reverses this.
    OCTextButton(
        onClick = { expandText.value = !expandText.value },
        modifier = Modifier.testTag("GenderDescriptionShowMore"),
        title = buttonText, trailingIcon = buttonIcon
    )
}
