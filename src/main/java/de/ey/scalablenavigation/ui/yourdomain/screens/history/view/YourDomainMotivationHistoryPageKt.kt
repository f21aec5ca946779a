/*
 * Renders a scrollable weekly motivation history screen with Jetpack Compose.
 * YourDomainMotivationHistoryPage collects the view model's state flow and, only once it is a
 * MotivationHistoryListSuccess, passes the weekly entries and the view model's historyConfig texts
 * to MotivationHistoryList. MotivationHistoryList draws a title, then one history card with a
 * calorie pill per week, and in limited mode an extra view-all link. Card taps report the week's
 * start and end date strings through onItemClick, and the view-all tap goes through
 * onShowAllClick.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.historycard.OCHistoryCard
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.view.YourDomainSetTitle

@SuppressLint("SuspiciousIndentation")
@Composable
fun YourDomainMotivationHistoryPage(
    onBack: (() -> Unit)? = null,
    model: YourDomainMotivationHistoryViewModel = hiltViewModel(),
    onItemClick: ((String, String) -> Unit)? = null,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new emission recomposes this page.
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    val titleStyle = OCTheme.typography.titleText.copy(
        color = OCTheme.colors.titleTextColor,
        textAlign = TextAlign.Start,
        lineHeight = OCTheme.dimens.titleLineHeight
    )
    // The back button is always shown; when onBack is null, pressing it does nothing.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = {
            onBack?.invoke()
        },
        content = {
            OCScrollableColumn(scrollState = rememberScrollState()) {
                // Any state other than success leaves the column empty, so there is no loading or
                // error content. The cast below is needed because uiState is a delegated property,
                // which Kotlin cannot smart-cast.
                if (uiState is MotivationHistoryListSuccess) {
                    // A null motivationHistory becomes an empty list, so only the title is drawn.
                    // isLimited is false here, so every week is shown and the view-all link never
                    // appears.
                    MotivationHistoryList(
                        list = (uiState as MotivationHistoryListSuccess).motivationHistoryModel.motivationHistory ?: arrayListOf(),
                        uiState = model.historyConfig.value,
                        modifier = Modifier,
                        isLimited = false,
                        titleStyle = titleStyle,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    )
}

/**
 * When [isLimited] is set, only the first three weeks are shown, followed by a "view all" button
 * if more entries exist.
 */
@Composable
fun MotivationHistoryList(
    list: List<DomainHistoryMotivationWeeklyModel>,
    uiState: YourDomainHistoryPageUiState,
    modifier: Modifier,
    isLimited: Boolean,
    titleStyle: TextStyle,
    onItemClick: ((startDate: String, endDate: String) -> Unit)? = null,
    onShowAllClick: (() -> Unit)? = null,
) {
    // The background is set before the padding, so the white area also covers the horizontal
    // padding.
    Column(
        modifier = modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(
                horizontal = OCTheme.dimens.horizontalPadding
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        YourDomainSetTitle(
            textStyle = titleStyle,
            str = uiState.historyPageMotivationTitle,
        )
        // The index check skips entries rather than stopping early. For example, with five weeks
        // and isLimited true, indexes 0 to 2 are drawn, 3 and 4 are skipped, and the view-all link
        // appears because 5 > 3.
        list.forEachIndexed { index, it ->
            if (isLimited.not() || index < 3) {
                // The date line is the week text, a space, the start date as dd.MM, a hyphen, and
                // the end date as dd.MM.yyyy. A null date becomes an empty part, but the hyphen
                // stays. The click callback gets empty strings in place of null dates.
                OCHistoryCard(
                    title = uiState.historyPageMotivationEverydayActivitiesText,
                    date = uiState.historyPageMotivationWeekText + " " + (it.weekStartDate?.reformatDate(
                        "dd.MM"
                    ) ?: "") + "-" + (it.weekEndDate?.reformatDate("dd.MM.yyyy") ?: ""),
                    pillContent = {
                        OCPill(
                            title = "~" + it.totalCalorie + " " + uiState.historyPageMotivationCalorieUnit,
                            leadingIconRes = R.drawable.ic_balance_outline,
                            color = LightGreenBackground,
                            modifier = Modifier,
                            style = OCTheme.typography.pillText.copy(
                                letterSpacing = OCTheme.dimens.pillLetterSpacing
                            )
                        )
                    },
                    onCardClick = {
                        onItemClick?.invoke(it.weekStartDate ?: "", it.weekEndDate ?: "")
                    }
                )
                // A spacer follows every drawn card, including the last one, so the gap before the
                // view-all link matches the gaps between cards.
                Spacer(
                    modifier = Modifier.padding(
                        bottom = OCTheme.dimens.historyCardSpacing
                    )
                )
            }
        }
        // This uses the same limit of three as the card filter, so with exactly three weeks no
        // link is shown and nothing is hidden.
        if (isLimited && list.size > 3) {
            TextButton(onClick = {
                onShowAllClick?.invoke()
            }) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ocTextFromString(
                        text = uiState.historyPageMotivationViewAllButtonTitle,
                        style = OCTheme.typography.buttonText.copy(color = OCTheme.colors.linkColor)
                    )
                    Spacer(
                        modifier = Modifier.padding(
                            end = OCTheme.dimens.iconSpacing
                        )
                    )
                    // The arrow is decorative: its null contentDescription keeps accessibility
                    // services from announcing it, and it is tinted with the same link color as
                    // the button text.
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right_thin),
                        contentDescription = null,
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(OCTheme.colors.linkColor)
                    )
                }
            }
        }
    }
}
