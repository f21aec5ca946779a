/*
 * Renders a filter modal for health magazine articles: a scrollable column with a category title
 * and a group of filter chips, with a pair of buttons drawn over it. It keeps no state of its own.
 * The chip list, the apply button's enabled flag and the second button's label all come from
 * FilterState, and every user action goes back through a callback. Chip clicks pass the chip list
 * to updateFilterTagChip. Apply tracks the action and then calls updateFilterModal(false, true).
 * The second button tracks the action and then calls clearFilters.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

/**
 * The caller owns all state, so this stays correct only while it rebuilds FilterState after each
 * callback. The apply button always passes false then true to updateFilterModal, and the caller
 * decides what those two flags mean.
 */
@Composable
fun HealthMagazineArticleFilterModal(
    overViewScreenConfig: HealthMagazineOverviewUIConfig,
    filterState: FilterState,
    clearFilters: () -> Unit,
    updateFilterTagChip: (List<ChipData>) -> Unit,
    updateFilterModal: (Boolean, Boolean) -> Unit,
    trackAction: (String, String, String) -> Unit
) {

    // Box draws its children on top of each other, so the StickyButton overlaps the scrolling
    // column instead of following it.
    Box(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(
            modifier = Modifier,
            scrollState = rememberScrollState()
        ) {
            ocTextFromString(
                text = overViewScreenConfig.categoryText,
                modifier = Modifier.testTag("HealthMagazineFilterCategoryText"),
                style = OCTheme.typography.categoryTitle
                    .copy(color = OCTheme.colors.categoryTitleColor, )
            )
            // The chip group hands its chip list straight to updateFilterTagChip on each click.
            // Its close button does nothing here.
            OCChipGroup(
                Modifier
                    .padding(top = OCTheme.dimens.chipGroupTopPadding, bottom = OCTheme.dimens.chipGroupBottomPadding)
                    .testTag("HealthMagazineFilterChipGroup"),
                chipType = Filter,
                chipDataList = filterState.tagChips,
                onChipClicked = { updateFilterTagChip(it) },
                onClickCloseButton = { }
            )
            // This spacer adds 150dp after the chips, so the last chips can scroll above the
            // buttons that cover the bottom of the Box.
            Spacer(modifier = Modifier.fillMaxWidth().height(150.dp))
        }
        // Both buttons call trackAction before their state callback. Apply stays disabled while
        // filterState.filterButtonEnabled is false.
        StickyButton(



            buttonOne = {
                OCButton(
                    onClick = {
                        trackAction(
                            "HealthMagzinFilterModal_Apply_Filter_Action",
                            overViewScreenConfig.applyButtonTitle,
                            overViewScreenConfig.categoryText)
                        updateFilterModal(false, true)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.buttonBottomPadding)
                        .testTag("HealthMagazineApplyFilterButton"),
                    type = Primary,
                    text = overViewScreenConfig.applyButtonTitle,
                    enabled = filterState.filterButtonEnabled
                )
            },
            buttonTwo = {
                val resetText = if (filterState.isPageFilterApplied) {
                    // The label reads reset only while a page filter is applied and cancel
                    // otherwise. Tracking sends this same label, but clearFilters runs in both
                    // cases.
                    overViewScreenConfig.resetButtonTitle
                } else {
                    overViewScreenConfig.cancelButtonTitle
                }
                OCButton(
                    onClick = {
                        trackAction(
                    "HealthMagazinFilterModal_Reset_Filter_Action",
                    resetText,
                    overViewScreenConfig.categoryText)

                        clearFilters()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.buttonBottomPadding)
                        .testTag("HealthMagazineResetFilterButton"),
                    type = Secondary,
                    text = resetText
                )
            },
        )
    }
}

@Preview
@Composable
private fun PreviewFilterModal() {
    OCTheme {
    }
}
