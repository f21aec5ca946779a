package de.quadetia.pro.vorsorgekompass.ui.overview.view

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.examinationcard.CheckPending
import de.ey.opencontract.uicomponents.examinationcard.Done
import de.ey.opencontract.uicomponents.examinationcard.DueLater
import de.ey.opencontract.uicomponents.examinationcard.DueSoon
import de.ey.opencontract.uicomponents.examinationcard.OCExaminationCard
import de.ey.opencontract.uicomponents.examinationcard.OCExaminationCardLarge
import de.ey.opencontract.uicomponents.examinationcard.OverDue
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiConfig
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiState

/**
 * Builds the overview as one lazy column in a fixed order: title, info card, filter chips,
 * examination cards, then the optional ignored section. In every branch the list ends with a
 * space16 gap.
 */
@Composable
fun OverviewScreenUiStateData(
    data: OverviewScreenUiState,
    onNavigateToEditExaminations: () -> Unit,
    updateChipSelection: (List<ChipData>) -> Unit,
    trackActions: (String) -> Unit,
    openExaminationItem: (ExaminationItem) -> Unit,
    onExpandIgnoredListClicked: () -> Unit,
    onIgnoredItemClicked: (String) -> Unit,
) {
    val config = data.config

    LazyColumn(
        modifier = Modifier
            .padding(start = OCTheme.dimens.defaultPadding, end = OCTheme.dimens.defaultPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.defaultPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            OCTitle(
                title = config.title,
                modifier = Modifier.testTag("Title"),
                fontWeight = FontWeight.Bold,
                textStyle = OCTheme.typography.screenTitle.copy(fontWeight = FontWeight.Bold)
            )
        }
        item {
            KeepExaminationUpToDateSection(config, onNavigateToEditExaminations)
        }
        item {
           ExaminationFilterSection(config, updateChipSelection)
        }


        // Entries in items may be null; null entries get an item slot but draw nothing.
        items(data.examinationList.items) { examinationItem ->
            if (examinationItem != null) {
                ExaminationItem(examinationItem, trackActions, openExaminationItem)
            }
        }

        // The header and ignored cards appear only when there is at least one ignored item.
        // Otherwise a spacer alone closes the list.
        if (data.examinationList.ignoredItems.isNotEmpty()) {
            item {
                ExaminationIgnoredItemsHeaderSection(
                    config = config,
                    isExpanded = data.isIgnoredListExpanded,
                    onExpandClicked = onExpandIgnoredListClicked)
            }
            // When collapsed, the header adds its own bottom spacer. When expanded, the spacer
            // after the last ignored card does that job instead, so neither case doubles the gap.
            if (data.isIgnoredListExpanded) {
                if (data.examinationList.ignoredItems.isNotEmpty()) {
                    items(data.examinationList.ignoredItems) { ignoredExaminationItem ->
                        ExaminationIgnoredItem(
                            ignoredExaminationItem,
                            config
                        ) {
                            // The String passed by ExaminationIgnoredItem is not used here. The
                            // captured item's id is passed on, and that is the same value the card
                            // sends.
                            onIgnoredItemClicked(ignoredExaminationItem.id)
                        }
                    }
                    item { SpaceSixteenDpHeight() }
                }
            }
        } else {
            item { SpaceSixteenDpHeight() }
        }
    }
}

@Composable
fun SpaceSixteenDpHeight() {
    Spacer(Modifier.height(OCTheme.dimens.space16))
}



@Composable
fun ExaminationFilterSection(
    config: OverviewScreenUiConfig,
    onSelectionChanged: (List<ChipData>) -> Unit
) {
    // Chips are laid out in six columns in landscape and three in portrait. Any other orientation
    // value falls back to three.
    val chipGroupColumnCount =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
    OCText(
        text = config.filterTitle,
        modifier = Modifier.testTag("OverviewScreenTitle"),
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.sectionTitle,
        isHeading = true
    )

    SpaceSixteenDpHeight()

    // Deselection is not handled separately. Selection changes reach the caller only through
    // onSelectionChanged, with the full chip list.
    OCChipGroup(
        modifier = Modifier.testTag("OverviewFilterChipGroup"),
        columnCount = chipGroupColumnCount,
        chipType = Filter,
        chipData = config.chips,
        onSelectionChanged = { onSelectionChanged(it) },
        onDeselectChip = {},
    )
}

@Composable
fun ExaminationIgnoredItem(
    item: ExaminationItem,
    config: OverviewScreenUiConfig,
    onItemClicked: (String) -> Unit
) {
    // The test tag is built from the title, so two ignored items with the same title share a tag.
    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("OverviewIgnoredExamList${item.title}"),
        title = item.title,
        description = item.subtitle,
        buttonConfig = ButtonConfig(
            title = config.ignoredItemButtonTitle,
            typography = OCTheme.typography.buttonText,
            leadingIcon = R.drawable.east,
        ),
        backgroundColor = CardInfoCardBackgroundBlue,
        onButtonClick = { onItemClicked(item.id) }
    )
}

@Composable
fun ExaminationIgnoredItemsHeaderSection(
    config: OverviewScreenUiConfig,
    isExpanded: Boolean,
    onExpandClicked: () -> Unit = {}

) {
    OCDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.defaultPadding),
        dividerType = DividerType.Horizontal
    )

    OCText(
        text = config.ignoredListTitle,
        modifier = Modifier.testTag("OverviewIgnoredListTitle"),
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.listTitle,
        isHeading = true
    )
    Spacer(Modifier.height(OCTheme.dimens.space16))
    // The box fills the width so the expand/collapse button sits at the end edge instead of the
    // centre.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        OCTextButton(
            onClick = { onExpandClicked() },
            modifier = Modifier.testTag("OverviewIgnoredExpandTitle"),
            text = if (isExpanded) config.collapseIgnoredListText else config.expandIgnoredListText,
            trailingIconResId = if (isExpanded) R.drawable.expand_less else R.drawable.expand_more,
        )
    }
    // Only the collapsed header adds this spacer. When expanded, the ignored cards follow directly
    // and the outer list supplies the closing spacer.
    if (!isExpanded) {
        Spacer(Modifier.height(OCTheme.dimens.space16))
    }
}

@Composable
fun ExaminationItem(
    item: ExaminationItem,
    onTitleSelected: (String) -> Unit,
    onItemSelected: (ExaminationItem) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Status selects the card state: IS_UPCOMING shows DueSoon, IS_CHECKED_IN_DATE shows Done,
        // IS_OVERDUE shows OverDue, HAS_NO_ENTRIES_AND_IS_DUE_LATER shows DueLater, and
        // CHECK_PENDING shows CheckPending. All cards use the large config and are always enabled.
        when (item.status) {
            ExaminationStatus.IS_UPCOMING -> {
                val itemTitle = item.title
                OCExaminationCard(
                    title = itemTitle,
                    date = item.subtitle,
                    timeLeft = item.timeLeft,
                    examinationState = DueSoon,
                    cardConfig = OCExaminationCardLarge,
                    modifier = Modifier.testTag("OverviewItem" + itemTitle),
                    enabled = true,
                    onClick = {
                        onTitleSelected.invoke(item.title)
                        onItemSelected.invoke(item)
                    }
                )
            }

            ExaminationStatus.IS_CHECKED_IN_DATE -> {
                val itemTitle = item.title
                OCExaminationCard(
                    title = itemTitle,
                    date = item.subtitle,
                    timeLeft = item.timeLeft,
                    examinationState = Done,
                    cardConfig = OCExaminationCardLarge,
                    modifier = Modifier.testTag("OverviewItem" + itemTitle),
                    enabled = true,
                    onClick = {
                        onTitleSelected.invoke(item.title)
                        onItemSelected.invoke(item)
                    }
                )
            }

            // IS_OPEN, like any status not listed, draws no card.
            ExaminationStatus.IS_OPEN -> {}

            ExaminationStatus.IS_OVERDUE -> {
                val itemTitle = item.title
                OCExaminationCard(
                    title = itemTitle,
                    date = item.subtitle,
                    timeLeft = item.timeLeft,
                    examinationState = OverDue,
                    cardConfig = OCExaminationCardLarge,
                    modifier = Modifier.testTag("OverviewItem" + itemTitle),
                    enabled = true,
                    onClick = {
                        onTitleSelected.invoke(item.title)
                        onItemSelected.invoke(item)
                    }
                )
            }

            ExaminationStatus.HAS_NO_ENTRIES_AND_IS_DUE_LATER -> {
                val itemTitle = item.title
                OCExaminationCard(
                    title = itemTitle,
                    date = item.subtitle,
                    timeLeft = item.timeLeft,
                    examinationState = DueLater,
                    cardConfig = OCExaminationCardLarge,
                    modifier = Modifier.testTag("OverviewItem" + itemTitle),
                    enabled = true,
                    onClick = {
                        onTitleSelected.invoke(item.title)
                        onItemSelected.invoke(item)
                    }
                )
            }

            ExaminationStatus.CHECK_PENDING -> {
                val itemTitle = item.title
                OCExaminationCard(
                    title = itemTitle,
                    date = item.subtitle,
                    timeLeft = item.timeLeft,
                    examinationState = CheckPending,
                    cardConfig = OCExaminationCardLarge,
                    modifier = Modifier.testTag("OverviewItem" + itemTitle),
                    enabled = true,
                    onClick = {
                        onTitleSelected.invoke(item.title)
                        onItemSelected.invoke(item)
                    }
                )
            }

            else -> {}
        }
    }
}

@Composable
fun KeepExaminationUpToDateSection(
    config: OverviewScreenUiConfig,
    onClick: () -> Unit
) {
    OCText(
        text = config.recentTitle,
        modifier = Modifier.testTag("OverviewRecentTitle"),
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.sectionTitle,
        isHeading = true
    )
    SpaceSixteenDpHeight()


    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("OverviewInfoCardView"),
        description = config.infoCardDescription,
        buttonConfig = ButtonConfig(
            title = config.infoCardButtonTitle,
            typography = OCTheme.typography.buttonText,
        ),
        backgroundColor = CardInfoCardBackgroundSand,
        onButtonClick = { onClick() },
        icon = {
            Icon(
                painterResource(R.drawable.zusatzinformation),
                contentDescription = null,
                Modifier.size(OCTheme.dimens.space16),
                OCTheme.colors.primary
            )
        }
    )
}


@Composable
@Preview
fun OverviewScreenUiStateDataPreview() {
    OCTheme {
    }
}
