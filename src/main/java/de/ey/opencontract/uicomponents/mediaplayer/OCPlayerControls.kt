/*
 * Draws a translucent overlay of playback controls for the media player and hands user actions
 * back through a callbacks object, keeping no playback state of its own. OCPlayerControls fades
 * the overlay in and out on the config's visibility flag, with CenterControls in the middle and
 * BottomControls along the bottom edge. BottomControls stacks the time text and icon buttons above
 * two overlaid sliders, one for buffered progress and one for seeking. Times from the playback
 * info are passed to formatTime, which reads them as milliseconds.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Forward10
import androidx.compose.material.icons.rounded.Replay10
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import java.util.concurrent.TimeUnit

/**
 * Icons für die Buttons "10 Sekunden zurück" und "10 Sekunden vor" der Player-Steuerung.
 */
val lambdaReplay10Icon =
    @Composable {
        // The image is cropped to fill whatever size its caller gives it, and the string is its
        // content description.
        Image(
            painter = painterResource(id = R.drawable.ic_replay10_24),
            "Replay 10 seconds",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

val lambdaForward10Icon =
    @Composable {
        // Same layout as the replay icon, drawn from the ic_forward_24 resource.
        Image(
            painter = painterResource(id = R.drawable.ic_forward_24),
            "Forward 10 seconds",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

/**
 * Puts the elapsed and total time on the left and the icon buttons on the right, both
 * bottom-aligned, with SpaceBetween pushing them to opposite edges.
 */
@Composable
fun BottomIconButtonControls(
    modifier: Modifier,
    config: OCPlayerControlsConfig,
    info: OCPlayerPlayBackInfo,
    callbacks: OCPlayerControlsCallbacks
) {
    // A remember keyed on a value that returns that same value just follows the playback info on
    // each recomposition.
    val totalDuration = remember(info.totalDuration()) { info.totalDuration() }
    val currentTime = remember(info.currentTime()) { info.currentTime() }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // For 5 seconds into a 125 second track this reads 00:05/ 02:05.
        Text(
            text = formatTime(currentTime) + "/ " + formatTime(totalDuration),
            color = OCTheme.colors.white,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        )
        IconButtonControls(
            modifier = Modifier.align(Alignment.Bottom),
            config = config,
            callbacks = callbacks
        )
    }
}

/**
 * Row of sound, caption and full-screen buttons; each image is chosen from a config flag when
 * composed, and each click calls the matching callback.
 */
@Composable
fun IconButtonControls(
    modifier: Modifier,
    config: OCPlayerControlsConfig,
    callbacks: OCPlayerControlsCallbacks
) {
    // Declared as var so the full-screen click handler below can flip it after calling its
    // callback.
    var isFullScreen = remember(config.isFullScreen) {
        config.isFullScreen
    }
    val isPlayerMuted = remember(config.isPlayerMuted) { config.isPlayerMuted }
    val isPlayerCaptionOff = remember(config.isPlayerCaptionOff) { config.isPlayerCaptionOff }

    Row(
        modifier = modifier.padding(horizontal = 5.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        IconButton(
            onClick = callbacks.onSoundToggle,
            modifier = Modifier.align(Alignment.Bottom)
        ) {
            Image(
                painterResource(if (isPlayerMuted) OCImages.TrackSoundOn else OCImages.TrackSoundOff),
                "Mute/Un-mute",
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Crop
            )
        }

        IconButton(
            onClick = callbacks.onCaptionToggle,
            modifier = Modifier.align(Alignment.Bottom)
        ) {
            Image(
                painterResource(if (isPlayerCaptionOff) OCImages.CaptionsOn else OCImages.CaptionsOff),
                "Captions on/off",
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Crop
            )
        }

        // The callback runs first, then the local flag is inverted; that flag picks between the
        // exit and enter full-screen images.
        IconButton(
            onClick = {
                callbacks.onFullScreenToggle()
                isFullScreen = !isFullScreen
            },
            modifier = Modifier.align(Alignment.Bottom)
        ) {
            Image(
                painterResource(if (isFullScreen) OCImages.ExitFullscreen else OCImages.Fullscreen),
                "Enter/Exit fullscreen",
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Composable for the video player controls.
 * @param modifier Modifier for the controls.
 * @param ocPlayerControlsConfig Configuration for the player controls.
 * @param ocPlayerPlayBackInfo Playback information.
 * @param ocPlayerControlsCallbacks Callbacks for player interactions.
 */
@Composable
fun OCPlayerControls(
    modifier: Modifier = Modifier,
    ocPlayerControlsConfig: OCPlayerControlsConfig,
    ocPlayerPlayBackInfo: OCPlayerPlayBackInfo,
    ocPlayerControlsCallbacks: OCPlayerControlsCallbacks
) {
    // The overlay appears and disappears with the config's isVisible flag; once the fade-out
    // finishes, AnimatedVisibility drops both control groups from the composition.
    val isVisible = remember(ocPlayerControlsConfig.isVisible) { ocPlayerControlsConfig.isVisible }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A black background at 60 percent opacity dims the video behind both control groups.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f), shape = RectangleShape)
        ) {
            CenterControls(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                isPlaying = ocPlayerControlsConfig.isPlaying,
                callbacks = ocPlayerControlsCallbacks
            )
            // On top of the shared fade, the bottom group slides in from below and out downwards
            // by its own full height, because each offset lambda returns the measured height it is
            // given.
            BottomControls(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it })
                    ),
                config = ocPlayerControlsConfig,
                info = ocPlayerPlayBackInfo,
                callbacks = ocPlayerControlsCallbacks
            )
        }
    }
}

/**
 * Bottom bar: the time and icon row sits above a box in which the buffered and seek sliders are
 * drawn on top of each other.
 */
@Composable
fun BottomControls(
    modifier: Modifier = Modifier,
    config: OCPlayerControlsConfig,
    info: OCPlayerPlayBackInfo,
    callbacks: OCPlayerControlsCallbacks
) {
    val totalDuration = remember(info.totalDuration()) { info.totalDuration() }
    val currentTime = remember(info.currentTime()) { info.currentTime() }
    val bufferedPercentage = remember(info.bufferedPercentage()) { info.bufferedPercentage() }
    val isPortrait = remember(config.isPortrait) { config.isPortrait }

    // Portrait takes precedence: a portrait player gets 15 dp of bottom padding even when
    // isFullScreen is true, and only a non-portrait player chooses between 65 dp for full screen
    // and 50 dp otherwise.
    Column(
        modifier = modifier.padding(
            bottom = if (isPortrait) {
                15.dp
            } else if (config.isFullScreen) {
                65.dp
            } else {
                50.dp
            }
        ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        BottomIconButtonControls(
            modifier = Modifier.fillMaxWidth(),
            config = config,
            info = info,
            callbacks = callbacks
        )
        Box(Modifier.fillMaxWidth()) {
            // A disabled slider with a transparent thumb shows the buffered share on a 0 to 100
            // scale, so a value of 40 fills 40 percent of the track in light grey; its change
            // handler ignores input.
            Slider(
                value = bufferedPercentage.toFloat(),
                onValueChange = { /* No action */ },
                modifier = Modifier
                    .height(
                        if (isPortrait) {
                            3.dp
                        } else {
                            8.dp
                        }
                    ),
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = Color.LightGray
                )
            )
            // Drawn after the buffer slider, so it lies on top of it. Its range runs from 0 to the
            // total duration, which places the thumb at currentTime divided by totalDuration. Each
            // drag reports a position in those same units through onSeekChanged.
            Slider(
                value = currentTime.toFloat(),
                onValueChange = callbacks.onSeekChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isPortrait) {
                            3.dp
                        } else {
                            8.dp
                        }
                    ),
                valueRange = 0f..totalDuration.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = OCTheme.colors.white,
                    activeTrackColor = OCTheme.colors.white,
                    activeTickColor = OCTheme.colors.white
                )
            )
        }
    }
}

/**
 * Replay, play/pause and forward buttons spread evenly across the width, each 40 dp tall and each
 * wired directly to one callback.
 */
@Composable
fun CenterControls(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    callbacks: OCPlayerControlsCallbacks
) {
    val playing = remember(isPlaying) { isPlaying }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = callbacks.onReplayClick,
            modifier = Modifier.height(40.dp)
        ) {
            Icon(
                Icons.Rounded.Replay10,
                contentDescription = "Replay",
                tint = Color.White
            )
        }

        IconButton(
            onClick = callbacks.onPauseToggle,
            modifier = Modifier.height(40.dp)
        ) {
            // Shows the Pause image while playing and the Play image otherwise, following the
            // isPlaying value passed in.
            Image(
                painter = if (playing) painterResource(OCImages.Pause) else painterResource(OCImages.Play),
                contentDescription = "Play/Pause",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        IconButton(
            onClick = callbacks.onForwardClick,
            modifier = Modifier.height(40.dp)
        ) {
            Icon(
                Icons.Rounded.Forward10,
                contentDescription = "Forward",
                tint = Color.White
            )
        }
    }
}

// Helper function to format milliseconds to minutes:seconds
fun formatTime(durationMs: Long): String {
    // Whole minutes are not capped at 59, so 3,700,000 ms gives 61 minutes.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs)
    // These are the seconds left after the whole minutes. For 125,000 ms that is 125 seconds minus
    // 120, giving 5.
    val seconds =
        TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(durationMs)
        )
    // Both fields are zero-padded to at least two digits, so 125,000 ms becomes 02:05 and
    // 3,700,000 ms becomes 61:40.
    return String.format("%02d:%02d", minutes, seconds)
}
