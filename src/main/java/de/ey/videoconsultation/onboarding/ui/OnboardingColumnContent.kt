/*
 * Lays out the onboarding screen's column from one OnBoardingUiState: title, introduction,
 * appointment details, a paged set of onboarding cards with an indicator, info, footer and a
 * redirect dialog. The class is itself a composable ColumnScope lambda, so an instance can be
 * passed wherever Column content is expected. Dialog visibility lives in MutableState holders
 * owned by the caller, and the callbacks report user choices back out.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.onboardingcardview.OCOnboardingCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState

/** Content of the scrollable column on the onboarding screen. */
class OnboardingColumnContent(
    private val state: OnBoardingUiState,
    private val onAppointmentDetails: (String, String, String, String) -> Unit,
    private val showAppointmentDetailsDialog: MutableState<Boolean>,
    private val isDetailsEnabled: Boolean,
    private val detailsText: String,
    private val onDetailsClick: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val showRedirectDialog: MutableState<Boolean>,
    private val showCancelDialog: MutableState<Boolean>,
    private val onRedirectResult: (String) -> Unit,
    private val onRedirectCancel: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Children are emitted in call order, which fixes their vertical order on screen.
     */
    @Composable
    override fun invoke(p1: ColumnScope) {
        TitleSection(state = state)
        IntroductionSection(state = state)
        ShowAppointmentDetails(
            state,
            onAppointmentDetails,
            showAppointmentDetailsDialog,
            isDetailsEnabled,
            detailsText,
            onDetailsClick,
            onDismiss,
        )

        // The page count is given as a lambda, so it is re-read from the current cards; an empty
        // card list yields zero pages.
        val pagerState = rememberPagerState {
            state.onboardingCards.size
        }
        // Each card becomes one page lambda, and items and pagerState both derive from
        // onboardingCards, which keeps the page count and the pages in step.
        val items =
            state.onboardingCards.map {
                // The labelled return yields this lambda from map's block rather than returning
                // from invoke.
                return@map @Composable {
                    Column(
                        modifier = Modifier.padding(
                            start = OCTheme.dimens.horizontalPadding,
                            top = OCTheme.dimens.topPadding,
                            end = OCTheme.dimens.horizontalPadding,
                            bottom = OCTheme.dimens.bottomPadding,
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Every card gets the same test tag, so a UI test matching it may find
                        // several nodes.
                        OCOnboardingCardView(
                            title = it.title,
                            description = it.description,
                            body = { OnboardingCardBody(it) },
                            modifier = Modifier.testTag("VCOnBoardingCardView"),
                        )
                    }
                }
            }

        OCPageIndicator(pages = items, state = pagerState)
        OnboardingInfoSection(state)
        FooterSection(state)
        // The redirect dialog also receives onAppointmentDetails, so that callback can fire from
        // here as well as from the details section.
        ShowRedirectDialog(
            state,
            showRedirectDialog,
            showCancelDialog,
            onRedirectResult,
            onRedirectCancel,
            onAppointmentDetails,
        )
    }
}
