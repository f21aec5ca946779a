/*
 * Column content that sets showSheet to true and sheetVisible to false whenever it composes. When
 * the composer can skip the group, it skips it and neither flag changes.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class BookmarkSheetColumn(private val showSheet: MutableState<Boolean>, private val sheetVisible: MutableState<Boolean>) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 81) != 16 || !composer.skipping) {
            showSheet.value = true
            sheetVisible.value = false
        } else composer.skipToGroupEnd()
    }

}
