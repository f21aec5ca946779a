package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.quadetia.pro.eventcalenderbawu.R

/**
 * Holds static composable lambdas used by the event calender detail screen.
 */
object ComposableSingletonsEventCalenderDetailScreenKt {
    /** Renders the ic_bawue_major image without a content description. */
    val bawueMajorImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_bawue_major),
            contentDescription = null,
        )
    }
}
