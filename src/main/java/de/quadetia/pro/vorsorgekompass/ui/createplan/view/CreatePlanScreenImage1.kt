/*
 * Draws the first illustration of the create-plan screen from a drawable resource.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.quadetia.pro.vorsorgekompass.R

@Composable
fun CreatePlanScreenImage1(){
    // No modifier is passed, so size and placement come from the drawable and the caller's layout.
    Image(
        painter = painterResource(id = R.drawable.schildanimated),
        contentDescription = ""
    )
}
