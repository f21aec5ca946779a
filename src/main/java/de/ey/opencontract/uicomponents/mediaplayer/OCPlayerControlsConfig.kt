package de.ey.opencontract.uicomponents.mediaplayer

/**
 * Data class to hold configuration properties for the video player controls.
 *
 * @param isVisible Whether the control bar is visible.
 * @param isPlaying Whether the video is currently playing.
 * @param isFullScreen Whether the player is in full screen mode.
 * @param isPlayerMuted Whether the player is muted.
 * @param isPlayerCaptionOff Whether captions are off.
 * @param isPortrait Whether the player is in portrait mode.
 */
data class OCPlayerControlsConfig(
    val isVisible: Boolean,
    val isPlaying: Boolean,
    val isFullScreen: Boolean,
    val isPlayerMuted: Boolean,
    val isPlayerCaptionOff: Boolean,
    val isPortrait: Boolean
)
