/*
 * Shows a Media3 player through OCMediaPlayer, with the subtitle button turned off, inside a black
 * column that is sized to its content and centered on both axes.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.common.Player
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayer

@Composable
internal fun MediaPlayer(
        player: Player?,
        onClose: () -> Unit,
) {
        Column(
                modifier = Modifier
                        .wrapContentSize()
                        .background(Color.Black),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // When the player is null the black column still composes but stays empty. The
                // close callback is passed on unchanged inside a new lambda.
                player?.let {
                        OCMediaPlayer(
                                player = player,
                                onClose = { onClose() },
                                showSubtitleButton = false
                        )
                }
        }
}
