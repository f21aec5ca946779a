/*
 * Shows a close button at the trailing end of a full-width box, but only while the thumbnail list
 * has items, and fades it in and out. A tap records a tracking event through the view model and
 * then calls onClose.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

@Composable
private fun HandleBtnCloseAction(
        thumbnails: List<Thumbnail>,
        viewModel: ExerciseDetailViewModel,
        onClose: () -> Unit
) {
        // Visibility depends only on whether the list is non-empty. The enter fade starts at 30%
        // opacity instead of fully transparent, and the exit fade lasts 250 ms.
        AnimatedVisibility(
                visible = thumbnails.isNotEmpty(),
                enter = fadeIn(initialAlpha = 0.3f),
                exit = fadeOut(animationSpec = tween(durationMillis = 250))
        ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                        // The tracking call is made before onClose, so the event is issued before
                        // anything onClose does to this screen. CenterEnd pins the button to the
                        // trailing edge of the full-width Box.
                        IconButton(
                                onClick = {
                                        viewModel.trackEvent("Challenge_Sport_Exercise_Close_Action", "Button/Link", "Challenge_ExerciseCloseButton", "Klicken")
                                        onClose.invoke()
                                },
                                modifier = Modifier
                                        .align(Alignment.CenterEnd)
                        ) {
                                // The black tint overrides the drawable's own colours, and the
                                // content description gives screen readers a label for the
                                // icon-only button.
                                Icon(
                                        painter = painterResource(id = R.drawable.ic_material_close_bold),
                                        contentDescription = "Schließen",
                                        tint = Color.Black
                                )
                        }
                }
        }
}
