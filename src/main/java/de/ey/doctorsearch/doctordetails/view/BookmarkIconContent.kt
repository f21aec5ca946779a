package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.google.common.base.a_2

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.opencontract.base.theme.OCTheme

private class BookmarkIconContent(private val uiState: State<DoctorDetailsUiState>) : (Composer, Int) -> Unit {
    override fun invoke(p0: Composer, p1: Int) {
        // The body runs unless the flags show no change and the composer is skipping; otherwise
        // the previous icon stays.
        if ((p1 and 11) != 2 || !p0.skipping) {
            // Drawable for the bookmarked state, else the one for the not bookmarked state
            val painter: Painter = PainterResources_androidKt.painterResource(
                if (uiState.value.doctorIsBookMarked) 2131230822 else 2131230821, p0
            )
            val tint: Long = a_2.e(OCTheme, p0)
            val modifier: Modifier = TestTagKt.testTag(Modifier, "DoctorBookMarkIcon")
            // Semantics block remembered per uiState
            p0.startReplaceableGroup(1157296644)
            val changed: Boolean = p0.changed(uiState)
            var semantics: Any? = p0.rememberedValue()
            if (changed || semantics === Composer.Empty) {
                semantics = DoctorBookmarkSemantics(uiState)
                p0.updateRememberedValue(semantics)
            }
            p0.endReplaceableGroup()
            // The content description is null and clearAndSetSemantics replaces child semantics,
            // so only the remembered block describes this icon.
            IconKt.Icon(
                painter, null,
                SemanticsModifierKt.clearAndSetSemantics(
                    modifier,
                    semantics as ((SemanticsPropertyReceiver) -> Unit)
                ), tint, p0, 56, 0
            )
        } else p0.skipToGroupEnd()
    }
}
