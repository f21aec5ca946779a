/*
 * Draws the bookmark icon and picks its drawable from the bookmark flag in the observed UI state.
 * Its semantics are replaced with the description built by DoctorBookmarkSemantics. Reading
 * uiState during composition means a change to the flag recomposes the icon with the other
 * drawable.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.opencontract.base.theme.OCTheme

internal class BookmarkIconContent(private val uiState: State<DoctorDetailsUiState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Drawable for the bookmarked state, else the one for the not bookmarked state
            val painter: Painter = painterResource(
                if (uiState.value.doctorIsBookMarked) 2131230822 else 2131230821
            )
            val tint = OCTheme.colors.iconColor
            val modifier: Modifier = Modifier.testTag("DoctorBookMarkIcon")
            // Semantics block remembered per uiState
            val semantics = remember(uiState) { DoctorBookmarkSemantics(uiState) }
            // The description argument is null because clearAndSetSemantics supplies the text.
            Icon(
                painter, null,
                modifier.clearAndSetSemantics(semantics), tint
            )
    }
}
