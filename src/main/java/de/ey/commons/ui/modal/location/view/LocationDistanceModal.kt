package de.ey.commons.ui.modal.location.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.modal.OCModal

/**
 * Composable modal for selecting a specific distance.
 *
 * @param title title of the modal.
 * @param showCloseButton indicates if the modal shows a close button.
 * @param locationList list which should be displayed in the modal.
 * @param selected selected entry or null if no distance is selected.
 * @param updateSelectedDistance lambda which receives the distance selected in this modal.
 * @param onDismiss lambda which will get executed if the modal gets dismissed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LocationDistanceModal(
    showCloseButton: Boolean,
    title: String,
    locationList: List<LocationDistanceModel>,
    selected: LocationDistanceModel?,
    updateSelectedDistance: (LocationDistanceModel) -> Unit,
    onDismiss: () -> Unit
) {
    OCModal(
        title = title,
        showSheet = true,
        content = {
            Column(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                // Entries appear in list order; an empty list renders an empty column.
                locationList.forEach {
                    // Selection is matched by id only, so an entry with the same id but another
                    // title still shows as selected. A null selection marks no entry, and
                    // duplicate ids mark several.
                    val selectedIndex = it.id == selected?.id

                    // A click only reports the entry. The radio state follows the selected
                    // argument alone, so the caller must pass the new selection back for the
                    // change to show.
                    OCListRadioItem(
                        modifier = Modifier
                            .heightIn(min = OCTheme.dimens.listItemMinHeight)
                            .testTag(""),
                        text = it.title,
                        selected = selectedIndex,
                        onClick = {
                            updateSelectedDistance(it)
                        },
                        showDivider = true
                    )
                }
            }
        },
        onDismiss = {
            onDismiss()
        }
    )
}
