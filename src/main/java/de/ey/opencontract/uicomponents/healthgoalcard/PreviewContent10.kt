/*
 * Shows the thumbsup_done drawable at its intrinsic size, with no modifier constraining it.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

private object PreviewContent10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The description "Right Pill Icon" is what accessibility services announce for this
        // image.
        Image(
            painter = painterResource(id = R.drawable.thumbsup_done),
            contentDescription = "Right Pill Icon"
        )
    }
}
