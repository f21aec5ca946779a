/*
 * Renders the accessibility settings screen as one scrollable block: a title, an accordion of
 * accessibility items, a body text and a button that opens an email draft. All text and the email
 * address come from the view model's accessibilityPluginConfig. The view model's trackEvent and
 * getFormattedUrlForNavigation are passed into Accordion as function references, so Accordion
 * depends only on plain functions and the config. The system back gesture and the scaffold's back
 * action both call the same onBackPressed callback.
 */
package de.ey.scalablenavigation.ui.setting.screens.accessibility.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCLazyColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.AccessibilityViewModel
import de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.model.AccessibilityPluginConfig

/**
 * The opt-in is required because testTagsAsResourceId, set in the column's semantics below, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun AccessibilityScreen(
  onBackPressed: () -> Unit,
  model: AccessibilityViewModel = hiltViewModel()
) {
  // The config is read from the view model each time this function recomposes and is shared by
  // every element on the screen.
  val config = model.accessibilityPluginConfig
  // The same navigator opens links inside the accordion and starts both email drafts.
  val uriHandler = OCTheme.integrations.getExternalLinkNavigator()

  // Intercepts the system back press so it goes through onBackPressed, matching the scaffold's own
  // back action.
  BackHandler {
    onBackPressed()
  }
  // The scaffold title is passed as an empty string; the visible page title is the OCTitle inside
  // the list.
  OCScaffoldWithTitle(
    "",
    true,
    null,
    onBackPressed = { onBackPressed() }
    ) {
    OCLazyColumn(
      modifier = Modifier
        .padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding)
        .fillMaxSize()
        .semantics(mergeDescendants = false) {
          // Exposes the test tags as resource ids for UI automation.
          testTagsAsResourceId = true
        },
      scrollState = rememberLazyListState()
    ) {
      // Everything sits in one item, so the lazy column lays out the title, accordion, text and
      // button as a single unit rather than as separate lazily composed rows.
      item {
        OCTitle(
          text = config.accessibilityPageTitle,
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              top = OCTheme.dimens.screenPadding,
              bottom = OCTheme.dimens.screenPadding
            )
            .testTag("AccessibilityPageTitle"),
          style = OCTheme.typography.titleStyle,
        )
        Accordion(
          config,
          uriHandler,
          model::trackEvent,
          model::getFormattedUrlForNavigation,
        )
        OCText(
          text = config.accessibilityText,
          modifier = Modifier
            .padding(vertical = OCTheme.dimens.screenPadding)
            .testTag("AccessibilityText"),
          style = OCTheme.typography.bodyStyle.copy(
            letterSpacing = OCTheme.dimens.bodyLetterSpacing,
            color = OCTheme.colors.bodyTextColor,
          ),
        )

        // The tap is tracked first and the email is sent afterwards; unlike the accordion's text
        // button, this draft also sets config.emailSubject.
        OCButton(
          modifier = Modifier
            .fillMaxWidth()
            .testTag("AccessibilityButtonTitleForMailCompose"),
          text = config.buttonTitle,
          iconRes = R.drawable.serene_component_ic_outlined_share,
          iconAlignment = Leading,
          onClick = {
            model.trackEvent(
              "ScalableNavigation_Settings_Accessibility_ReportABarrier_Tap_Action",
              config.buttonTitle,
              "Button/Link"
            )
            uriHandler.sendEmail(
              email = config.emailId,
              subject = config.emailSubject
            )
          },
        )
      }
    }
  }
}

@Composable
public fun Accordion(
  config: AccessibilityPluginConfig,
  uriHandler: ExternalLinkNavigator,
  onTrack: (String, String, String) -> Unit,
  urlFormatter: (String) -> String,
) {
  // The style and its details list are rebuilt on every recomposition of Accordion from the
  // current config.
  val style = object : OCAccordionStyle {
    // Details are built from accessibilityItems one-to-one and in the same order, so the
    // clickedIndex reported by onAccordionToggle can index accessibilityItems directly. Reordering
    // or filtering here would track the wrong title or throw an index error.
    override val details: List<OCAccordionDetails> = config.accessibilityItems.map { item ->
      OCAccordionDetails(
        accordionState = OCAccordionState.Enabled,
        title = item.title,
        content = if (item.hasButton) {
          // Items with hasButton show detail text plus a button; that button is handled by
          // onClickTextButton below, which emails config.emailId with no subject.
          OCContentType.TextWithButton(
            detail = item.text,
            buttonTitle = item.buttonTitle,
          )
        } else {
          // Items without a button show their text with inline links; an empty link text is
          // ignored, and any other link text goes through urlFormatter before it is opened.
          OCContentType.ContainerView(
            isDividerEnabled = true,
            containerView = {
              OCText(
                modifier = Modifier
                  .padding(top = OCTheme.dimens.textVerticalPadding, bottom = OCTheme.dimens.textVerticalPadding),
                text = item.text,
                color = OCTheme.colors.contentTextColor,
                linkColor = OCTheme.colors.linkColor,
                style = OCTheme.typography.bodyStyle,
                onLinkClick = { linktext -> if (linktext.isNotEmpty()) uriHandler.openUrl(urlFormatter(linktext)) }
              )
            }
          )
        },
      )
    }
  }
  // The expanded flag is not used, so opening and closing an item send the same tracking event.
  // Each event carries the tapped item's title, which is looked up by clickedIndex in
  // accessibilityItems.
  OCAccordion(
    modifier = Modifier
      .padding(start = OCTheme.dimens.accordionStartPadding)
      .testTag("AccessibilityAccordian"),
    style = style,
    onClickTextButton = {
      uriHandler.sendEmail(email = config.emailId)
    },
    onAccordionToggle = { isAccordianExpanded, clickedIndex ->
      onTrack(
        "ScalableNavigation_Settings_Accessibility_Accordion_Tap_Action",
        config.accessibilityItems[clickedIndex].title,
        "Akkordeon",
      )
    },
  )
}
