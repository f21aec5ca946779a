/*
 * Renders the overview screen for a loaded state as one lazy column: a bold title, an info card
 * whose button leads to editing examinations, a filter chip group, one large card per filtered
 * examination and, when ignored items exist, a collapsible section listing them. All text comes
 * from the OverviewScreenUiConfig held in the state. Taps, chip changes and the expand toggle are
 * reported through callbacks rather than handled here, so what is shown changes only when the
 * caller supplies a new state, for example a new filteredExaminationList or a flipped
 * expandIgnoredList. Test tags on the elements give UI tests stable handles.
 */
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
 * Keeps no state of its own: it reads everything from data and only forwards the lambdas to the
 * child sections, so a new state value redraws the list.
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
    val config = data.overviewScreenUiConfig

    // The horizontal padding applies to every row, spacedBy puts the same defaultPadding gap
    // between items, and CenterVertically centres the rows when they do not fill the height.
    LazyColumn(
        modifier = Modifier
            .padding(start = OCTheme.dimens.defaultPadding, end = OCTheme.dimens.defaultPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.defaultPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            OCTitle(
                text = config.title,
                modifier = Modifier.testTag("Title"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.screenTitle.copy(fontWeight = FontWeight.Bold)
            )
        }
        item {
            KeepExaminationUpToDateSection(config, onNavigateToEditExaminations)
        }
        item {
           ExaminationFilterSection(config, updateChipSelection)
        }


        // One card per entry of filteredExaminationList. Filtering happens before the state
        // reaches here, so an empty list shows no cards between the chips and the ignored section.
        items(data.examinationList.filteredExaminationList) { examinationItem ->
            ExaminationItem(examinationItem, trackActions, openExaminationItem)
        }

        // The ignored header appears only when at least one ignored item exists. With none, a 16
        // dp spacer ends the list instead.
        if (data.examinationList.examinationListIgnored.isNotEmpty()) {
            item {
                ExaminationIgnoredItemsHeaderSection(
                    config = config,
                    isExpanded = data.expandIgnoredList,
                    onExpandClicked = onExpandIgnoredListClicked)
            }
            // When expanded, the rows follow the header and a spacer pads the end. When collapsed,
            // the header adds its own trailing spacer, so the list ends with the same gap either
            // way.
            if (data.expandIgnoredList) {
                if (data.examinationList.examinationListIgnored.isNotEmpty()) {
                    items(data.examinationList.examinationListIgnored) { ignoredExaminationItem ->
                        ExaminationIgnoredItem(
                            ignoredExaminationItem,
                            config
                        ) {
                            // This lambda ignores the planId the card passes back and uses
                            // ignoredExaminationItem.planId. That is the same value, because
                            // ExaminationIgnoredItem passes its own item.planId.
                            onIgnoredItemClicked(ignoredExaminationItem.planId)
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

/**
 * Shared 16 dp gap (OCTheme.dimens.space16), used between a section heading and its content and at
 * the end of the list.
 */
@Composable
fun SpaceSixteenDpHeight() {
    Spacer(Modifier.height(OCTheme.dimens.space16))
}



/**
 * A section heading followed by a chip group built from config.defaultChipDataList. Chip changes
 * are reported upward and are not stored here.
 */
@Composable
fun ExaminationFilterSection(
    config: OverviewScreenUiConfig,
    onSelectionChanged: (List<ChipData>) -> Unit
) {
    // Allows six chips per row in landscape and three in portrait. The value is re-read from
    // LocalConfiguration, so rotating the device recomposes with the other count.
    val chipGroupColumnCount =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
    OCText(
        text = config.screenTitle,
        modifier = Modifier.testTag("OverviewScreenTitle"),
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.sectionTitle,
        isHeading = true
    )

    SpaceSixteenDpHeight()

    // The list the chip group reports is forwarded unchanged to onSelectionChanged. The
    // close-button callback does nothing here.
    OCChipGroup(
        modifier = Modifier.testTag("OverviewFilterChipGroup"),
        maxItemsInEachRow = chipGroupColumnCount,
        chipType = Filter,
        chipDataList = config.defaultChipDataList,
        onChipClicked = { onSelectionChanged(it) },
        onClickCloseButton = {},
    )
}

/**
 * Shows one ignored examination as a blue info card with the east icon and
 * config.ignoredListInfoboxBtnTitle as its button text. The test tag embeds cardTitle, so two
 * items with equal titles share a tag.
 */
@Composable
fun ExaminationIgnoredItem(
    item: ExaminationItem,
    config: OverviewScreenUiConfig,
    onItemClicked: (String) -> Unit
) {
    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("OverviewIgnoredExamList${item.cardTitle}"),
        title = item.cardTitle,
        description = item.cardDescription,
        buttonConfig = ButtonConfig(
            text = config.ignoredListInfoboxBtnTitle,
            iconResID = R.drawable.east,
            style = OCTheme.typography.buttonText,
        ),
        backgroundColor = CardInfoCardBackgroundBlue,
        onClick = { onItemClicked(item.planId) }
    )
}

/**
 * Header of the ignored section: a divider, the list title, and a right-aligned toggle whose label
 * and icon follow isExpanded. onExpandClicked defaults to doing nothing.
 */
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
        type = DividerType.Horizontal
    )

    OCText(
        text = config.ignoredListTitle,
        modifier = Modifier.testTag("OverviewIgnoredListTitle"),
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.listTitle,
        isHeading = true
    )
    Spacer(Modifier.height(OCTheme.dimens.space16))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // When expanded, the toggle shows ignoredCollapseTitle with expand_less; when collapsed,
        // it shows ignoredExpandTitle with expand_more. Either way the label names what the next
        // tap will do.
        OCTextButton(
            onClick = { onExpandClicked() },
            modifier = Modifier.testTag("OverviewIgnoredExpandTitle"),
            title = if (isExpanded) config.ignoredCollapseTitle else config.ignoredExpandTitle,
            trailingIcon = if (isExpanded) R.drawable.expand_less else R.drawable.expand_more,
        )
    }
    // Adds the trailing gap only when collapsed. When expanded, the screen places its own spacer
    // after the last ignored row.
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
        // The status selects the card state: UNDONE shows DueSoon, DONE shows Done, OVERDUE shows
        // OverDue, FUTURITY shows DueLater and SKIPPED shows CheckPending. Every card uses the
        // large type; any other status draws no card.
        val cardState = when (item.status) {
            ExaminationStatus.UNDONE -> DueSoon
            ExaminationStatus.DONE -> Done
            ExaminationStatus.OVERDUE -> OverDue
            ExaminationStatus.FUTURITY -> DueLater
            ExaminationStatus.SKIPPED -> CheckPending
            else -> null
        }
        if (cardState != null) {
            val itemTitle = item.cardTitle
            // A tap first calls onTitleSelected with cardTitle and then onItemSelected with the
            // whole item. The screen wires these to trackActions and openExaminationItem, so
            // tracking runs before the item opens. The title is also reused in the "OverviewItem"
            // test tag.
            OCExaminationCard(
                title = itemTitle,
                description = item.cardDescription,
                pillTitle = item.pillTitle,
                cardState = cardState,
                cardType = OCExaminationCardLarge,
                modifier = Modifier.testTag("OverviewItem" + itemTitle),
                onClick = {
                    onTitleSelected.invoke(item.cardTitle)
                    onItemSelected.invoke(item)
                }
            )
        }
    }
}

/**
 * Top section: a heading and a sand-coloured info card whose button calls onClick. The screen
 * wires onClick to onNavigateToEditExaminations.
 */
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


    // The card has a description but no title. Its 16 dp icon has a null contentDescription, which
    // marks it as decorative for accessibility services.
    OCInformationCardView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("OverviewInfoCardView"),
        description = config.updateText,
        buttonConfig = ButtonConfig(
            text = config.updateButton,
            style = OCTheme.typography.buttonText,
        ),
        backgroundColor = CardInfoCardBackgroundSand,
        onClick = { onClick() },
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
