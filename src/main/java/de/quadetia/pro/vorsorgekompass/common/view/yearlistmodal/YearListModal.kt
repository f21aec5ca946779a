/*
 * Shows a modal list of years as radio rows. yearListModal hands yearListContent to OCModal as its
 * body, yearListContent emits one yearListItem per entry, and a tap passes that entry to
 * updateSelected. The composables keep no selection state of their own: which row is marked comes
 * only from the selectedYear string the caller passes on each recomposition.
 */
package de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.modal.OCModal

@SuppressLint("RememberReturnType")
@Composable
fun yearListModal(
        isDismissible: Boolean,
        title : String,
        selectedYear : String?,
        updateSelected : (YearListModel) -> Unit,
        onDismiss: () -> Unit,
        years: List<YearListModel>

) {
    // The dismiss wrapper is remembered with onDismiss as its key, so OCModal gets the same lambda
    // instance across recompositions until the caller supplies a different onDismiss.
    OCModal(
            title, true, isDismissible,
            {
                yearListContent(
                        selectedYear, updateSelected, years
                )
            }, onDismiss = remember(onDismiss) { { onDismiss() } }
    )
}

@Composable
fun yearListItem(yearListModel: YearListModel, isSelected: Boolean, onSelect: (YearListModel) -> Unit) {
    OCListRadioItem(modifier = Modifier
            .height(OCTheme.dimens.listItemSize)
            .testTag(""),
            text = yearListModel.yearText,
            selected = isSelected,
            onClick = { onSelect(yearListModel) },
            enabled = true)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun yearListContent(selectedYear: String?, updateSelected : (YearListModel) -> Unit,  years: List<YearListModel>) {

    Column(modifier = Modifier
        // Exposes the test tags of the items as resource ids for UI tests
        .semantics { testTagsAsResourceId = true },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

    ) {
        years.forEach {
            // A row is marked when its yearText equals selectedYear exactly. A null selectedYear
            // marks no row, and every row sharing the selected text is marked.
            yearListItem(it, it.yearText == selectedYear, updateSelected )
        }
    }


}

@Composable
@Preview
fun VorsorgeKompassYearListModalPreview() {
    // With an empty list, the preview shows the modal frame with no rows.
    yearListModal(true, "Year List", "2022", {}, {}, emptyList())
}
