/*
 * Presents the view model's player full screen. A surface fills the screen and holds a black
 * column that centres the player both horizontally and vertically. The exit callback is handed
 * straight to OCMediaPlayer along with true as its third argument. The route function only
 * forwards its two arguments, so both entry points render the same screen.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Zeigt den Player im Vollbild zentriert auf schwarzem Hintergrund.
 */
@Composable
fun VideoPlayerFullScreen(
    /**
     * ExitRequest von Fullscreen
     */
    onExitFullScreen: () -> Unit,
    mediaPlayerViewModel: OCMediaPlayerViewModel
) {
    Surface(modifier = Modifier.fillMaxSize()) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OCMediaPlayer(mediaPlayerViewModel.player, onExitFullScreen, true)
        }
    }

}

@Composable
fun VideoPlayerFullScreenRoute(
    onExitFullScreen: () -> Unit, mediaPlayerViewModel: OCMediaPlayerViewModel
) {
    VideoPlayerFullScreen(onExitFullScreen, mediaPlayerViewModel)
}
