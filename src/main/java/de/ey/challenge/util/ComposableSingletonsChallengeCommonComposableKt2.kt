package de.ey.challenge.util

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * The second Image argument is the accessibility label that screen readers announce.
 */
internal val moreOptionsIconContent: @Composable () -> Unit = {
  // Raw drawable resource id of the "more options" icon
  Image(painterResource(2131231441), "More options")
}
