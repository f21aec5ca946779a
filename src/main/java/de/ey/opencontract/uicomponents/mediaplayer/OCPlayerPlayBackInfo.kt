package de.ey.opencontract.uicomponents.mediaplayer

/**
 * Data class to hold information about the playback progress of a video.
 *
 * @param totalDuration Supplies the total duration of the video.
 * @param currentTime Supplies the current playback time.
 * @param bufferedPercentage Supplies the percentage of the video that has been buffered.
 */
data class OCPlayerPlayBackInfo(
    val totalDuration: () -> Long,
    val currentTime: () -> Long,
    val bufferedPercentage: () -> Int,
)
