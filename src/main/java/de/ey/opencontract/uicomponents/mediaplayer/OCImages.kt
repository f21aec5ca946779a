/*
 * Holds the drawable resource ids of the media player's control buttons, in on and off pairs for
 * sound, captions, fullscreen, and play or pause.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import de.ey.opencontract.uicomponents.R

/**
 * Drawables of the player controls' buttons.
 */
object OCImages {
    val TrackSoundOn: Int = R.drawable.oc_player_sound_on
    val TrackSoundOff: Int = R.drawable.oc_player_sound_off
    val CaptionsOn: Int = R.drawable.oc_player_captions_on
    val CaptionsOff: Int = R.drawable.oc_player_captions_off
    val Fullscreen: Int = R.drawable.oc_player_fullscreen
    val ExitFullscreen: Int = R.drawable.oc_player_exit_fullscreen
    val Play: Int = R.drawable.oc_player_play
    val Pause: Int = R.drawable.oc_player_pause
}
