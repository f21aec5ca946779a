/*
 * Renders the examination detail screen as a callable composable. It first shows a reactivate
 * dialog whose buttons and dismissal call view-model actions. Below that is a lazy list: the
 * item's title, an optional pill, a year section chosen by status, iteration and doctor rows, a
 * find-doctor entry, an offering row that opens an info screen, an accordion and ignore text. All
 * inputs are fixed at construction, and invoke reads them on each composition. At the end, invoke
 * passes the same values to statusState.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.PaddingValues
import androidx.fragment.app.FragmentActivity

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.view.VorsorgekompassReactivateDialog
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

class VorsorgeExaminationDetailDialogContent(
    private val uiState: VorsorgeKompassExaminationDetailUIState,
    private val viewModel: VorsorgeExaminationDetailViewModel,
    private val statusState: StatusState,
    private val item: ExaminationItem,
    private val onBack: () -> Unit,
    private val activity: FragmentActivity,
    private val onFindDoctor: () -> Unit,
    private val onInfoRequested: (InfoScreenConfig) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val uiUiState = uiState.vorsorgeExaminationDetailUiState
        // Visibility follows viewModel.isLoading, so the dialog shows whenever that value is true.
        // Positive calls DeletePlanAction, negative calls IgnorePlanAction, the third button calls
        // HideLoadingAction and dismissal calls DismissDialogAction.
        VorsorgekompassReactivateDialog(
            modifier = Modifier.testTag("OverviewDialog"),
            title = uiUiState.screeningcompassDetailedsScreenIgnoreTitle,
            body = uiUiState.screeningcompassDetailedScreenIgnoreText,
            positiveButtonText = uiUiState.screeningcompassDetailedScreenIgnoreButton1,
            negativeButtonText = uiUiState.screeningcompassDetailedScreenIgnoreButton2,
            ignoreButtonText = uiUiState.screeningcompassDetailedScreenIgnoreButton3,
            onBtnPositiveClick = DeletePlanAction(viewModel),
            onBtnNegativeClick = IgnorePlanAction(viewModel),
            onButtonIgnoreClick = HideLoadingAction(viewModel),
            onDismiss = DismissDialogAction(viewModel),
            isVisible = viewModel.isLoading.value,
        )
        LazyColumn(
            modifier = Modifier.padding(
                start = OCTheme.dimens.screenPadding,
                end = OCTheme.dimens.screenPadding,
                bottom = OCTheme.dimens.screenPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.screenPadding, Alignment.Top),
        ) {
            item(content = ItemTitleContent(item).content)
            // For an empty pillTitle no pill item is added, so the list has one item fewer.
            if (item.pillTitle.isNotEmpty()) {
                item(content = ItemPillContent(item).content)
            }
            item {
                // This updater is built inside the item lambda, so a new one wrapping the view
                // model is made each time this item composes. Both year variants receive it.
                val updateYearModalVisibility = YearModalVisibilityUpdate(viewModel)
                // This branches on the enum's declaration position, not its name, so reordering
                // the status enum changes which branch runs. Ordinal 3 with an empty year shows
                // the empty-year information, and ordinal 3 with a year shows the title. Ordinal 5
                // always shows the empty-year information, and any ordinal other than 3, 4 or 5
                // shows the title.
                when (item.status.ordinal) {
                    3 -> {
                        if (item.year.isEmpty()) {
                            emptyYearInformation(uiState, updateYearModalVisibility)
                        } else {
                            title(item, uiState, updateYearModalVisibility)
                        }
                    }
                    // This branch shows only the first-time-next-year text and does not use the
                    // year-modal updater.
                    4 -> {
                        ocTextFromString(
                            uiState.vorsorgeExaminationDetailUiState.detailedscreenExaminationFirstTimeNextYear,
                            modifier = Modifier.testTag("DetailScreeningYear"),
                            color = OCTheme.colors.textSecondary,
                            style = OCTheme.typography.body,
                        )
                    }
                    5 -> {
                        emptyYearInformation(uiState, updateYearModalVisibility)
                    }
                    else -> title(item, uiState, updateYearModalVisibility)
                }
            }
            item {
                OCDivider(modifier = Modifier.fillMaxWidth(1f), type = DividerType.Horizontal)
                // These two rows share padding and test tag and differ only in text source and
                // lead icon. Neither has a trailing icon or a click handler.
                OCListItem(
                    modifier = Modifier
                        .padding(
                            top = OCTheme.dimens.listItemPadding,
                            bottom = OCTheme.dimens.listItemPadding,
                        ).testTag("AokPlusText"),
                    text = item.iterationType,
                    leadIcon = R.drawable.ic_check,
                    trailIcon = null,
                    leadPosition = OCListItemPosition.CenterVertical,
                )
                OCListItem(
                    modifier = Modifier
                        .padding(
                            top = OCTheme.dimens.listItemPadding,
                            bottom = OCTheme.dimens.listItemPadding,
                        ).testTag("AokPlusText"),
                    text =  item.doctorSpecifications,
                    leadIcon = R.drawable.ic_stetoscope,
                    trailIcon = null,
                    leadPosition = OCListItemPosition.CenterVertical,
                )
            }
            item(content = ItemFindDoctorContent(uiState, viewModel, onFindDoctor).content)
            item {
                OCDivider(modifier = Modifier.fillMaxWidth(1f), type = DividerType.Horizontal)
                // The same isSpecial check picks the label here and the info content in the click
                // handler, so both agree for a given item.
                val aokOfferingText = if (!item.isSpecial.toBoolean()) {
                    uiUiState.regularAokOffering
                } else {
                    uiUiState.specialAokOffering
                }
                OCListItem(
                    modifier = Modifier
                        .padding(
                            top = OCTheme.dimens.listItemPadding,
                            bottom = OCTheme.dimens.listItemPadding,
                        ).testTag("AokPlusText"),
                    text = aokOfferingText,
                    leadIcon = R.drawable.ic_aok_badge,
                    trailIcon = R.drawable.ic_info,
                    leadPosition = OCListItemPosition.CenterVertical,
                    onClick = {
                        val uiInfoObject = uiState.benefitsScreenInformationUI
                        val (headerTitle, infoTitle, infoDescription) =
                            if (item.isSpecial.toBoolean()) {
                                // For special items the header comes from the benefits UI state
                                // and the description from the item. The third element is null in
                                // both branches and is not passed to InfoScreenConfig.
                                Triple(uiInfoObject.titleSpecial, item.specialDescription, null)
                            } else {
                                // Regular items take both header and description from the benefits
                                // UI state.
                                Triple(uiInfoObject.titleRegular, uiInfoObject.descriptionRegular, null)
                            }
                        onInfoRequested.invoke(
                            InfoScreenConfig(
                                title = headerTitle,
                                description = infoTitle,
                            ),
                        )
                    },
                )
                // The accordion sits in the same list item as the offering row, so the two compose
                // and scroll as one entry.
                accordion(item)
            }
            item(content = ItemIgnoreTextContent(uiState, viewModel).content)
        }
        // This is called after the list on every composition. It gets the status state, UI state,
        // item, view model, back callback and activity this instance was built with.
        statusState(
            statusState,
            uiState,
            item,
            viewModel,
            onBack,
            activity,
        )
    }
}
