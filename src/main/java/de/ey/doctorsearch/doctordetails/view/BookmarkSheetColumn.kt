package de.ey.doctorsearch.doctordetails.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class BookmarkSheetColumn(private val showSheet: MutableState<Boolean>, private val sheetVisible: MutableState<Boolean>) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p0: ColumnScope, p1: Composer, p2: Int) {
        if ((p2 and 81) != 16 || !p1.skipping) {
            // Each time the body runs, showSheet is set and sheetVisible cleared, so the two flags
            // always flip together.
            showSheet.value = true
            sheetVisible.value = false
        } else p1.skipToGroupEnd()
    }

}
