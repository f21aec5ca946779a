/*
 * Shows a Media3 player inside Compose with the built-in controller turned off and a custom
 * overlay, OCPlayerControls, drawn on top. Player state is copied into Compose state holders by a
 * Player.Listener's onEvents, and those holders feed the overlay's config and playback info. The
 * overlay's callbacks act on the player directly and then flip the matching local flag. A
 * LaunchedEffect keyed on the player reapplies the caption choice, registers the listener and
 * schedules hiding the controls after five seconds. A lifecycle observer records each event into
 * state, and the AndroidView update block reacts to pause and resume.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import android.content.res.Configuration
import android.opengl.GLSurfaceView
import androidx.annotation.OptIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * A composable function for displaying media content using a [PlayerView] and custom player controls.
 *
 * @param player The [Player] instance to manage playback.
 * @param onFullScreenToggle Callback to handle toggling full-screen mode.
 * @param isFullScreen Boolean to indicate if the player is in full-screen mode (default: false).
 */
@OptIn(UnstableApi::class)
@Composable
fun OCMediaPlayer(
    player: Player,
    onFullScreenToggle: () -> Unit,
    isFullScreen: Boolean = false,
) {
    val context = LocalContext.current

    // Checks if the layout orientation is portrait (true if portrait).
    val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // Creates the player view for the current context.
    val playerView = remember(context) {
        // Keyed on context, so the view is rebuilt only when the context changes. This same
        // instance is later handed to AndroidView's factory.
        PlayerView(context)
    }

    // States for handling player UI and playback controls.
    val isPlaying = remember { mutableStateOf(player.isPlaying) }
    // The controls start visible. Both timers below set this flag to false after 5,000 ms.
    val isPlayerControlsVisible = remember { mutableStateOf(true) }
    // Duration and position are clamped to at least 0 in onEvents, because the player can report
    // negative values such as C.TIME_UNSET while the duration is unknown.
    val totalDuration = remember { mutableLongStateOf(0L) }
    val currentTime = remember { mutableLongStateOf(0L) }
    val bufferedPercentage = remember { mutableIntStateOf(0) }
    val playbackState = remember { mutableIntStateOf(player.playbackState) }
    // The mute, full-screen and caption flags survive configuration changes. The other holders are
    // rebuilt and then refreshed by the listener.
    val isPlayerMuted = rememberSaveable { mutableStateOf(false) }
    // The isFullScreen parameter only seeds this value. rememberSaveable has no key, so later
    // changes to the parameter do not reach this state.
    val isPlayerFullScreen = rememberSaveable { mutableStateOf(isFullScreen) }
    // Captions count as off when the player's disabled track types include text tracks.
    val isPlayerCaptionOff = rememberSaveable {
        mutableStateOf(
            player.trackSelectionParameters.disabledTrackTypes.isNotEmpty() &&
                    player.trackSelectionParameters.disabledTrackTypes.contains(
                        C.TRACK_TYPE_TEXT
                    ),
        )
    }

    // Controls the screen keep-on behavior based on playback status.
    playerView.keepScreenOn = isPlaying.value

    // Player listener for updating playback state and other properties.
    val playerListener = object : Player.Listener {
        // Runs once per batch of player events. Rather than checking which events fired, it
        // re-reads every copied value from the player.
        override fun onEvents(player: Player, events: Player.Events) {
            totalDuration.longValue = player.duration.coerceAtLeast(0L)
            currentTime.longValue = player.currentPosition.coerceAtLeast(0L)
            bufferedPercentage.intValue = player.bufferedPercentage
            isPlaying.value = player.isPlaying
            playbackState.intValue = player.playbackState
            // A volume of 0 or below counts as muted: for example, 0f gives true and 0.5f gives
            // false.
            isPlayerMuted.value = player.volume <= 0f
            isPlayerCaptionOff.value =
                player.trackSelectionParameters.disabledTrackTypes.isNotEmpty() &&
                        player.trackSelectionParameters.disabledTrackTypes.contains(
                            C.TRACK_TYPE_TEXT
                        )
        }

        // Updates keepScreenOn as soon as playback starts or stops, without waiting for the next
        // recomposition to run the assignment above.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playerView.keepScreenOn = isPlaying
        }
    }

    // Initializes player settings and listeners when the player instance is available.
    LaunchedEffect(key1 = player) {
        // Writes the saved caption flag back to the player, so that a choice restored by
        // rememberSaveable takes effect in playback again.
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(
                C.TRACK_TYPE_TEXT, isPlayerCaptionOff.value,
            ).build()

        player.addListener(playerListener)
        // A one-shot timer: after 5,000 ms it hides the controls and then cancels itself, which
        // ends the timer's thread.
        val hideTimer = Timer()
        hideTimer.schedule(object : TimerTask() {
            override fun run() {
                isPlayerControlsVisible.value = false
                hideTimer.cancel()
            }
        }, 5_000L)
    }

    // Sets the player view and its configuration.
    playerView.player = player
    // Hides the previous and next buttons of PlayerView's own controller and always shows its
    // buffering indicator.
    playerView.setShowPreviousButton(false)
    playerView.setShowNextButton(false)
    playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)

    // Handles lifecycle events for the player view.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts at ON_CREATE, so the update block does nothing until a pause or resume event arrives.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    // Keyed on the owner: if the owner changes, the observer is removed from the old lifecycle and
    // added to the new one.
    DisposableEffect(lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // This scope is tied to the composition, so launched work is cancelled when OCMediaPlayer
    // leaves it.
    val coroutineScope = rememberCoroutineScope()

    // Main container box for the media player and controls.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .heightIn(min = 180.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Player view with lifecycle-based callbacks and controls.
        AndroidView(
            factory = { playerView.apply { useController = false } },
            modifier = (
                if (!isPortrait && isPlayerFullScreen.value) {
                    // Fills the whole screen only in landscape while full-screen mode is on. In
                    // every other case the view spans the full width at 16:9.
                    Modifier.fillMaxSize()
                } else {
                    Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(16f / 9f)
                }
                )
                .testTag("AndroidView")
                .clickable {
                    // Each tap flips visibility. When the controls become visible, a new 5,000 ms
                    // hide timer is started.
                    isPlayerControlsVisible.value = !isPlayerControlsVisible.value
                    coroutineScope.launch {
                        if (isPlayerControlsVisible.value) {
                            val hideTimer = Timer()
                            hideTimer.schedule(object : TimerTask() {
                                override fun run() {
                                    isPlayerControlsVisible.value = false
                                    hideTimer.cancel()
                                }
                            }, 5_000L)
                        }
                    }
                },

            onRelease = {
                isPlaying.value = false
                it.keepScreenOn = false
            },
            update = {
                when (lifecycleEvent.value) {
                    // On ON_PAUSE, the video surface is paused if it is a GLSurfaceView, and
                    // playback is paused too.
                    Lifecycle.Event.ON_PAUSE -> {
                        (it.videoSurfaceView as? GLSurfaceView)?.onPause()
                        it.player?.pause()
                    }

                    // On ON_RESUME only the surface resumes; playback stays paused until play is
                    // pressed.
                    Lifecycle.Event.ON_RESUME -> {
                        (it.videoSurfaceView as? GLSurfaceView)?.onResume()
                    }

                    else -> Unit
                }
            },

        )

        // Custom player controls configuration.
        OCPlayerControls(
            modifier = Modifier
                .testTag("OCPlayerControls")
                .fillMaxWidth(1f)
                .aspectRatio(16f / 9f),
            ocPlayerControlsConfig = OCPlayerControlsConfig(
                isVisible = isPlayerControlsVisible.value,
                isPlaying = isPlaying.value,
                isFullScreen = isPlayerFullScreen.value,
                isPlayerMuted = isPlayerMuted.value,
                isPlayerCaptionOff = isPlayerCaptionOff.value,
                isPortrait = isPortrait,
            ),
            ocPlayerPlayBackInfo = OCPlayerPlayBackInfo(
                totalDuration = { totalDuration.longValue },
                currentTime = { currentTime.longValue },
                bufferedPercentage = { bufferedPercentage.intValue },
            ),
            ocPlayerControlsCallbacks = OCPlayerControlsCallbacks(
                onReplayClick = { player.seekTo(player.currentPosition - 10000L) },
                onForwardClick = { player.seekTo(player.currentPosition + 10000L) },
                onPauseToggle = {
                    if (player.isPlaying) {
                        // The player's actual state decides between pause and play. The local flag
                        // is then inverted rather than re-read, and the next onEvents call
                        // corrects it from the player.
                        player.pause()
                    } else {
                        player.play()
                    }
                    isPlaying.value = !isPlaying.value
                },
                onSoundToggle = {
                    val isMuted = isPlayerMuted.value
                    player.volume = if (isMuted) 1f else 0f
                    isPlayerMuted.value = !isPlayerMuted.value
                },
                onCaptionToggle = {
                    player.trackSelectionParameters = player.trackSelectionParameters
                        .buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !isPlayerCaptionOff.value)
                        .build()
                    isPlayerCaptionOff.value = !isPlayerCaptionOff.value
                },
                onFullScreenToggle = onFullScreenToggle,
                onSeekChanged = { player.seekTo(it.toLong()) },
            ),
        )
    }

}
