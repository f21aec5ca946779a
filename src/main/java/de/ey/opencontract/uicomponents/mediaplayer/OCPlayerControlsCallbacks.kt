package de.ey.opencontract.uicomponents.mediaplayer

/**
 * Data class to hold callback functions for the video player controls.
 *
 * @param onReplayClick Callback triggered when the replay button is clicked.
 * @param onForwardClick Callback triggered when the forward button is clicked.
 * @param onPauseToggle Callback triggered when the pause toggle button is clicked.
 * @param onSoundToggle Callback triggered when the sound toggle button is clicked.
 * @param onCaptionToggle Callback triggered when the caption toggle button is clicked.
 * @param onFullScreenToggle Callback triggered when the full screen toggle button is clicked.
 * @param onSeekChanged Callback triggered when the seek bar is changed, with the new position as a parameter.
 */
data class OCPlayerControlsCallbacks(
    val onReplayClick: () -> Unit,
    val onForwardClick: () -> Unit,
    val onPauseToggle: () -> Unit,
    val onSoundToggle: () -> Unit,
    val onCaptionToggle: () -> Unit,
    val onFullScreenToggle: () -> Unit,
    val onSeekChanged: (Float) -> Unit
)
