/*
 * Decides how one exercise thumbnail appears: as an image card, as a network image or as the media
 * player. The choice depends on the thumbnail's source and on whether a player exists.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import de.ey.challenge.challengedetail.viewmodel.Thumbnail

@Composable
private fun ExerciseDetailsThumbnail(
        thumbnail: Thumbnail,
        player: Player?,
        onClose: () -> Unit
) {
        // Branches are tested from top to bottom, so a YouTube or picture thumbnail never shows
        // the player, even when one is passed. Any other source with a null player matches no
        // branch and draws nothing.
        when {
                // 1) YouTube: simple <img>-Card ohne Player
                thumbnail.source == ThumbnailSource.YOUTUBE_LINK -> {
                        YouTubeImageCard(thumbnail)
                }

                // 2) Picture: plain NetworkImage
                thumbnail.source == ThumbnailSource.PICTURE -> {
                        NetworkImage(thumbnail.url)
                }

                // 3) Alle anderen Quellen: Video-Player anzeigen
                player != null -> {
                        // The outer column fills the width, while MediaPlayer itself only wraps
                        // its content.
                        Column(
                                modifier = Modifier
                                        .fillMaxWidth()
                        ) {
                                MediaPlayer(player, onClose)
                        }
                }
        }
}
