/*
 * Holds shared composable lambdas for the thin health goal card previews. One renders the card in
 * its Failed state with a no-op click handler, one draws nothing, and three draw the same small
 * arrow icon.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Being an object, each lambda is created once and reused wherever it is referenced.
 */
object ComposableSingletonsOCHealthGoalCardThinPreviewKt {
    // Composable content lambdas shared by the thin health goal card previews
    val previewContent5: @Composable () -> Unit = {
        OCHealthGoalCardThin(configuration = sampleConfiguration(), healthGoalState = Failed, onCardClick = {  })
    }
    /**
     * Emits no UI, so any slot given this lambda renders empty.
     */
    val previewContent6: @Composable () -> Unit = {

    }
    /**
     * Decorative 12dp arrow: a null content description keeps it out of accessibility, and
     * Color.Unspecified skips tinting so the drawable keeps its own colors.
     */
    val previewContent7: @Composable () -> Unit = {
        Icon(painter = painterResource(id = com.ey.opencontract.R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.Unspecified)
    }
    /**
     * Identical icon to previewContent7, held as a separate lambda.
     */
    val previewContent8: @Composable () -> Unit = {
        Icon(painter = painterResource(id = com.ey.opencontract.R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.Unspecified)
    }
    /**
     * Identical icon to previewContent7, held as a separate lambda.
     */
    val previewContent9: @Composable () -> Unit = {
        Icon(painter = painterResource(id = com.ey.opencontract.R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.Unspecified)
    }
}
