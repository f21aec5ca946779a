/*
 * Draws a consent screen shown before login with Jetpack Compose. A route composable wires a Hilt
 * view model to a stateless screen that only draws. The route collects the view model's state in a
 * lifecycle-aware way, passes a config model and the current state down, and sends button and link
 * taps back to view model methods. Leaving the screen happens only when events arrive on the view
 * model's navigation stream, which the route maps to the caller's callbacks. Fixed texts come from
 * the config model, while the loaded consent description and actions appear only in the success
 * state.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginConfigModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginLoading
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginState
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginSuccess
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginViewModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.NavigateToAOKSelection
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.NavigateToWebView

/**
 * hiltViewModel supplies the view model from the nearest ViewModelStoreOwner when the caller
 * passes none. The two callbacks are called only from navigation events, never directly by the
 * buttons.
 */
@Composable
fun ConsentBeforeLoginScreenRoute(
    onNavigateToAOKSelection: (isAonConsentSuccess: Boolean) -> Unit,
    model: ConsentBeforeLoginViewModel = hiltViewModel(),
    navigateToQuadetiaWebView: (String) -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, and reading state.value below makes
    // the route recompose on every new state.
    val state = model.state.collectAsStateWithLifecycle()


    // Events are handled once each: NavigateToAOKSelection carries whether anonymous consent
    // succeeded, and NavigateToWebView carries the URL to open. Any other event type is ignored.
    ObserveAsEvents(model.navigation) {
        when( it ) {
            is NavigateToAOKSelection -> {
                onNavigateToAOKSelection(it.isAnonConsentSuccess)
            }
            is NavigateToWebView -> {
                navigateToQuadetiaWebView(it.url)
            }
            else -> {
                // no op
            }
        }
    }

    // _consentConfig must hold a ConsentBeforeLoginConfigModel at runtime, or the as cast throws
    // during composition.
    ConsentBeforeLoginScreen(
        configModel = model._consentConfig as ConsentBeforeLoginConfigModel,
        uiState = state.value,
        onNavigateToAOKSelection = model::navigateToAokSelection,
        navigateToQuadetiaWebView= model::navigateToWebView
    )

}


/**
 * Takes all data and actions as parameters, so it can be driven with any config and state without
 * a view model.
 */
@Composable
fun ConsentBeforeLoginScreen(
    configModel: ConsentBeforeLoginConfigModel,
    uiState: ConsentBeforeLoginState,
    onNavigateToAOKSelection: (isAonConsentSuccess: Boolean) -> Unit,
    navigateToQuadetiaWebView : (String) -> Unit
) {


    // Box stacks its children in declaration order: the scrolling content first, the footer
    // buttons over it, and the loading indicator last, on top of both.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ){

        OCScrollableColumn(
            scrollState = rememberScrollState(),
            modifier = Modifier.padding(bottom = 110.dp) // To enable Scroll above the buttons
        ) {
            ConsentBeforeLoginScreenContent(
                configModel,
                uiState,
                navigateToQuadetiaWebView
            )
        }


        // The footer sits outside the scroll column, so the buttons stay in place while the text
        // scrolls.
        ConsentBeforeLoginScreenFooter(
            configModel =  configModel,
            onNavigateToAOKSelection = onNavigateToAOKSelection
        )


        // Only the loading state adds the progress overlay; the content stays composed beneath it.
        if(uiState is ConsentBeforeLoginLoading){
            ShowProgressWithText()
        }

    }

}

/**
 * Emits, in order, the title, description and subtitle, then the two loaded paragraphs when
 * present, and the config footer text last.
 */
@Composable
private fun ConsentBeforeLoginScreenContent(
    configModel: ConsentBeforeLoginConfigModel,
    uiState: ConsentBeforeLoginState,
    navigateToQuadetiaWebView: (String) -> Unit
) {


    ConsentBeforeLoginTitle(title = configModel.title)

    ConsentBeforeLoginDescription(description = configModel.description)

    ConsentBeforeLoginSubTitle(subTitle = configModel.subTitle)

    // The smart cast gives access to consentBeforeLoginModel. In every other state the footer text
    // follows the subtitle directly.
    if(uiState is ConsentBeforeLoginSuccess){
        ConsentBeforeLoginPara(text = uiState.consentBeforeLoginModel.description)
        // Only the actions paragraph sends link taps to the web view; the other paragraphs keep
        // the default no-op handler.
        ConsentBeforeLoginPara(text = uiState.consentBeforeLoginModel.actions, onLinkClick = navigateToQuadetiaWebView)
    }

    ConsentBeforeLoginPara(text = configModel.footer)

}

@Composable
private fun ConsentBeforeLoginScreenFooter(
    configModel: ConsentBeforeLoginConfigModel,
    onNavigateToAOKSelection: (isAonConsentSuccess: Boolean) -> Unit
) {
    // Both buttons call the same callback. Accept passes true and skip passes false, and in the
    // route this reaches model.navigateToAokSelection.
    StickyButton(
        buttonOne = {
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(""),
                text = configModel.acceptButton,
                type = Primary,
                onClick = {
                    onNavigateToAOKSelection(true)
                }
            )
        },
        buttonTwo = {
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.xsmall)
                    .testTag(""),
                text = configModel.skipButton,
                type = Secondary,
                onClick = {
                    onNavigateToAOKSelection(false)
                }
            )
        }
    )
}

@Composable
private fun ConsentBeforeLoginTitle(title: String) {
    OCTitle(
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.medium,
                top = OCTheme.dimens.medium,
                end = OCTheme.dimens.medium,
                bottom = OCTheme.dimens.small
            )
            .testTag("ConsentTitle"),
        text = title,
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * The xlarge top padding, against large for the paragraphs, sets the subtitle apart from the
 * description above it.
 */
@Composable
private fun ConsentBeforeLoginSubTitle(subTitle: String) {
    OCText(
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.medium,
                top = OCTheme.dimens.xlarge,
                end = OCTheme.dimens.medium,
                bottom = OCTheme.dimens.small
            )
            .testTag("ConsentDescription"),
        text = subTitle,
        color = OCTheme.colors.text,
        style = OCTheme.typography.subTitle,
    )
}

/**
 * The empty default lambda makes plain paragraphs ignore link taps. OCText gets a wrapper that
 * forwards the tapped value to onLinkClick.
 */
@Composable
private fun ConsentBeforeLoginPara(
    text: String,
    onLinkClick: (String) -> Unit? = {}
) {
    OCText(
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.medium,
                top = OCTheme.dimens.large,
                end = OCTheme.dimens.medium,
                bottom = OCTheme.dimens.small
            )
            .testTag("ConsentDescription"),
        text = text,
        color = OCTheme.colors.text,
        style = OCTheme.typography.paragraph,
        onLinkClick = { onLinkClick(it) }
    )
}

@Composable
private fun ConsentBeforeLoginDescription(description: String) {
    OCText(
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.medium,
                top = OCTheme.dimens.large,
                end = OCTheme.dimens.medium,
                bottom = OCTheme.dimens.small
            )
            .testTag("ConsentDescription"),
        text = description,
        color = OCTheme.colors.text,
        style = OCTheme.typography.description,
    )
}

/**
 * Renders only the title inside OCTheme, so it needs neither a view model nor a config model.
 */
@Preview
@Composable
private fun PreviewConsentBeforeLoginScreen() {
    OCTheme {
        ConsentBeforeLoginTitle(title = "Consent")
    }
}
