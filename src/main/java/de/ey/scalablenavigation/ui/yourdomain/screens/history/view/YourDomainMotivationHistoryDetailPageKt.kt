/*
 * Renders a weekly motivation history detail screen in Jetpack Compose. The route obtains the view
 * model, collects its text-only UI state and hands both to the page. The page separately collects
 * the details flow and shows a spinner, a list or a full-page error. In the list, each weekly
 * entry is drawn by HistoryDetailView, and the first entry is preceded by
 * HistoryMotivationDetailHeader. Labels come from the UI state, while figures come from the
 * details model.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.progress.ShowProgress
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryDetailsListLoading
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryDetailsListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryDetailPageViewModel

@Composable
public fun HistoryDetailView(item: DomainHistoryMotivationDetailWeeklyModel, uiState: YourDomainHistoryPageUiState): Unit {
  // Padding is applied on start, top and end but is zero at the bottom, so the divider closing one
  // card sits directly above the next card's top padding.
  Column(modifier = Modifier.fillMaxWidth().
      padding(OCTheme.dimens.screenPadding, OCTheme.dimens.screenPadding, OCTheme.dimens.screenPadding, 0.dp), horizontalAlignment =
      Alignment.CenterHorizontally) {
    // A null title is rendered as empty text rather than the word null.
    OCText(item.title ?: "", Modifier.testTag("HistoryMotivationDetailCardTitle"), style =
        OCTheme.typography.cardTitle.copy(color = OCTheme.colors.textPrimary, fontWeight = FontWeight.Medium,
        letterSpacing = OCTheme.dimens.titleLetterSpacing))
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall))
    // These values are inserted without a fallback, so a null unit label or step count appears as
    // the text null.
    OCText("${item.unitLabel}: ${item.motivationStepCount}", Modifier.testTag("HistoryMotivationDetailStepCountText"), style =
        OCTheme.typography.body.copy(color = OCTheme.colors.textPrimary, fontWeight = FontWeight.Medium,
        letterSpacing = OCTheme.dimens.bodyLetterSpacing))
    // The tilde marks the calorie figure as approximate, so a total of 350 with unit kcal reads as
    // "label: ~350 kcal". A missing unit leaves only a trailing space.
    OCText("${uiState.historyPageMotivationDetailsCaloriesBurnedText}: ~${item.motivationTotalCalorie} ${uiState.historyPageMotivationCalorieUnit ?: ""}", Modifier.testTag("HistoryMotivationDetailTotalCalorie"),
        style = OCTheme.typography.body.copy(color = OCTheme.colors.textPrimary, fontWeight = FontWeight.Medium,
        letterSpacing = OCTheme.dimens.bodyLetterSpacing))
    OCDivider(modifier = Modifier.fillMaxWidth().padding(top = OCTheme.dimens.dividerSpacing), type =
        DividerType.Horizontal)
  }
}

@Composable
public fun HistoryMotivationDetailHeader(model: DomainHistoryMotivationDetailItemsModel,
    uiState: YourDomainHistoryPageUiState): Unit {
  // The start date omits the year and the end date includes it, giving a range shaped like
  // dd.MM-dd.MM.yyyy after the week label.
  val startDate = model.weekStartDate?.let { reformatDate(it, "dd.MM") }

  // If either date is null, that side of the range is blank, so the dash can stand alone.
  val endDate = model.weekEndDate?.let { reformatDate(it, "dd.MM.yyyy") }

  Column(modifier = Modifier.padding(start =
      OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding, bottom = OCTheme.dimens.screenPadding), verticalArrangement =
      Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    OCText("${uiState.historyPageMotivationWeekText} ${startDate ?: ""}-${endDate ?: ""}", style =
        OCTheme.typography.header.copy(color = OCTheme.colors.textPrimary, fontWeight = FontWeight.Bold,
        letterSpacing = OCTheme.dimens.headerLetterSpacing))
    // The pill shows the week-level totalCalorie from the details model, whereas each card shows
    // its own motivationTotalCalorie.
    OCPill(Modifier, LightGreenBackground, 2131230839, style =
        OCTheme.typography.label.copy(letterSpacing = OCTheme.dimens.bodyLetterSpacing),
        title = "~${model.totalCalorie} ${uiState.historyPageMotivationCalorieUnit ?: ""}")
  }
}

@Composable
public fun YourDomainMotivationHistoryDetailPage(viewModel: YourDomainMotivationHistoryDetailPageViewModel,
    onBackPressed: () -> Unit, uiState: YourDomainHistoryPageUiState): Unit {
  // The title is empty, and the back button forwards to the caller's onBackPressed.
  OCScaffoldWithTitle(title = "",
      showBackButton = true,
      navigationIcon = null,
      onBackPressed = { onBackPressed() }) {
    
    // Collection is lifecycle-aware, so the flow is only observed while the screen is at least
    // started.
    val dataState = viewModel.detailsStateFlow.collectAsStateWithLifecycle()

    // Only the loading and success states are matched explicitly, so every other state value falls
    // through to the error view.
    if (dataState.value is MotivationHistoryDetailsListLoading) {
      ShowProgress()
    } else if (dataState.value is MotivationHistoryDetailsListSuccess) {
      val detailsModel = (dataState.value as MotivationHistoryDetailsListSuccess).motivationHistoryDetailsModel
      // A null grouped list becomes empty, which yields a blank white list with no header instead
      // of the error view.
      val list = detailsModel.motivationGroupedHisDetails ?: ArrayList()

      // The background is set before the padding, so the white colour also fills the padded
      // margins.
      LazyColumn(modifier = Modifier.background(Color.White).padding(horizontal = OCTheme.dimens.spacingSmall).fillMaxSize()) {
        itemsIndexed(list) { index, item ->
          // The period header sits above the first weekly entry
          if (index == 0) HistoryMotivationDetailHeader(detailsModel, uiState)

          HistoryDetailView(item, uiState)
        }
      }
    } else {
      // The error title and description come from the UI state, so this view needs no data from
      // the details flow.
      OCErrorView(
        modifier = Modifier
          .testTag("MotivationDetailsEmptyErrorState"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
          title = uiState.historyPageErrorTitle,
          description = uiState.historyPageErrorText,
          illustrationIcon = 2131230970
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {
        }
      )
    }
  }
}

@Composable
public fun YourDomainMotivationHistoryDetailPageRoute(onBackPressed: () -> Unit,
    viewModel: YourDomainMotivationHistoryDetailPageViewModel = hiltViewModel()): Unit {
  // The by delegate unwraps the collected State, so uiState is a plain value that is re-read on
  // each recomposition.
  val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

  // The same view model instance supplies both the UI-state flow collected here and the details
  // flow collected inside the page.
  YourDomainMotivationHistoryDetailPage(viewModel, onBackPressed, uiState)
}
