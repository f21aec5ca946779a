/*
 * Draws a Material 3 top app bar in one of four layouts, chosen by an OCTopNavigationType, from a
 * title string and an optional OCTopNavigationConfig. OCTopNavigation fills in a default config
 * and reads the back-button description once, then hands the same arguments to one of four private
 * variants. Each variant gets its colours from resolveColorConfig, builds the matching
 * TopAppBarDefaults colour set and passes through the config's actions and scrollBehavior. All
 * four variants use the same title and back-icon test tags, so UI tests can find them whatever the
 * layout.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Public entry point; the variants differ only in the bar composable, the colour defaults they
 * call and the title text style.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OCTopNavigation(
    topBarType: OCTopNavigationType,
    title: String,
    config: OCTopNavigationConfig? = null,
    onNavigationClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // A null config means no back button on the default, non-green colours; its remaining fields,
    // such as actions and scrollBehavior, take whatever the constructor defaults to.
    val defaultConfig = config ?: OCTopNavigationConfig(showBackButton = false, isBackgroundGreen = false)
    // Resolved here once and passed down, so every variant announces the back button with the same
    // localised text.
    val navigationIconDescription = stringResource(R.string.navigation_back_button_content_description)
    // Used as a statement, so an unmatched type renders nothing; each branch forwards the same
    // five arguments in the same order.
    when(topBarType) {
        CenterAligned ->
            OCCenterAlignedTopAppBar(title, defaultConfig, navigationIconDescription, onNavigationClick, modifier)
        Large ->
            OCLargeTopAppBar(title, defaultConfig, navigationIconDescription, onNavigationClick, modifier)
        Medium ->
            OCMediumTopAppBar(title, defaultConfig, navigationIconDescription, onNavigationClick, modifier)
        Small ->
            OCSmallTopAppBar(title, defaultConfig, navigationIconDescription, onNavigationClick, modifier)
    }
}

/**
 * Single-line centred bar; the title uses h2 with centred alignment and wraps to at most two lines
 * before ellipsizing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OCCenterAlignedTopAppBar(
    title: String,
    config: OCTopNavigationConfig,
    navigationIconDescription: String,
    onNavigationClick: (() -> Unit)?,
    modifier: Modifier,
) {
    val colorConfig = resolveColorConfig(config)
    val actions = config.actions
    val containerColor = colorConfig.backgroundColor
    val scrollContainerColor = colorConfig.scrolledContainerColor
    val navigationIconContentColor = colorConfig.navigationIconTintColor
    val titleContentColor = colorConfig.titleContentColor
    // The scrolled colour only shows once the scroll behaviour reports content scrolled under the
    // bar. With the green config it equals the container colour, so the bar keeps one colour. With
    // the default config it switches from topNavigationContainer to
    // topNavigationScrolledContainer.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrollContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor
    )
    // May be null, in which case the bar does not react to scrolling.
    val scrollBehavior = config.scrollBehavior
    // The title colour is set both in colors and directly on the text style, so the text colour
    // does not depend on the bar passing its content colour down.
    CenterAlignedTopAppBar(
        title = {
            ocTextFromString(
                title,
                modifier = Modifier
                    .padding(OCTheme.dimens.defaultPadding)
                    .testTag("TopNavigationTitle"),
                style = OCTheme.typography.h2.copy(
                    color = colorConfig.titleContentColor,
                    letterSpacing = OCTheme.dimens.fontSizeMedium,
                    textAlign = TextAlign.Center
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        },
        modifier = modifier,
        navigationIcon = {
            if(config.showBackButton) {
                // Shown only when showBackButton is true. If onNavigationClick is null the button
                // still appears and takes clicks, but the safe call makes a tap do nothing.
                IconButton(
                    onClick = { onNavigationClick?.invoke() },
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the child icon's semantics and exposes
                            // only this description, so screen readers read one label for the
                            // whole button.
                            contentDescription = navigationIconDescription
                        }
                        .testTag("TopNavigationIcon")
                ) {
                    // contentDescription is null because the parent button already carries the
                    // label; a second one here would be cleared anyway. The tint is set explicitly
                    // from the resolved colours rather than left to the bar's navigation icon
                    // content colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorConfig.navigationIconTintColor
                    )
                }
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Large variant; uses the larger h1 style without the letter-spacing or alignment overrides of the
 * h2 variants.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OCLargeTopAppBar(
    title: String,
    config: OCTopNavigationConfig,
    navigationIconDescription: String,
    onNavigationClick: (() -> Unit)?,
    modifier: Modifier,
) {
    val colorConfig = resolveColorConfig(config)
    val actions = config.actions
    val containerColor = colorConfig.backgroundColor
    val scrollContainerColor = colorConfig.scrolledContainerColor
    val navigationIconContentColor = colorConfig.navigationIconTintColor
    val titleContentColor = colorConfig.titleContentColor
    // Same four colours as the other variants, but fed to the large bar's defaults so any other
    // colour slots keep the large bar's own values.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrollContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor
    )
    val scrollBehavior = config.scrollBehavior
    // Any collapse or expand of this bar comes from the Material 3 component driven by the passed
    // scrollBehavior; this code adds no scroll handling of its own.
    LargeTopAppBar(
        title = {
            ocTextFromString(
                title,
                modifier = Modifier
                    .padding(OCTheme.dimens.defaultPadding)
                    .testTag("TopNavigationTitle"),
                style = OCTheme.typography.h1.copy(
                    color = colorConfig.titleContentColor
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        },
        modifier = modifier,
        navigationIcon = {
            if(config.showBackButton) {
                IconButton(
                    onClick = { onNavigationClick?.invoke() },
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = navigationIconDescription
                        }
                        .testTag("TopNavigationIcon")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorConfig.navigationIconTintColor
                    )
                }
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Medium variant; identical to the large one apart from the bar composable and its colour
 * defaults, so a change to one usually needs repeating in the other.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OCMediumTopAppBar(
    title: String,
    config: OCTopNavigationConfig,
    navigationIconDescription: String,
    onNavigationClick: (() -> Unit)?,
    modifier: Modifier,
) {
    val colorConfig = resolveColorConfig(config)
    val actions = config.actions
    val containerColor = colorConfig.backgroundColor
    val scrollContainerColor = colorConfig.scrolledContainerColor
    val navigationIconContentColor = colorConfig.navigationIconTintColor
    val titleContentColor = colorConfig.titleContentColor
    // The medium bar's own colour defaults, overridden only in these four slots.
    val colors = TopAppBarDefaults.mediumTopAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrollContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor
    )
    val scrollBehavior = config.scrollBehavior
    MediumTopAppBar(
        title = {
            ocTextFromString(
                title,
                modifier = Modifier
                    .padding(OCTheme.dimens.defaultPadding)
                    .testTag("TopNavigationTitle"),
                style = OCTheme.typography.h1.copy(
                    color = colorConfig.titleContentColor
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        },
        modifier = modifier,
        navigationIcon = {
            if(config.showBackButton) {
                IconButton(
                    onClick = { onNavigationClick?.invoke() },
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = navigationIconDescription
                        }
                        .testTag("TopNavigationIcon")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorConfig.navigationIconTintColor
                    )
                }
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Small, start-aligned bar; like the centred variant it uses h2 with the medium-size letter
 * spacing, but without centred text alignment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OCSmallTopAppBar(
    title: String,
    config: OCTopNavigationConfig,
    navigationIconDescription: String,
    onNavigationClick: (() -> Unit)?,
    modifier: Modifier,
) {
    val colorConfig = resolveColorConfig(config)
    val actions = config.actions
    val containerColor = colorConfig.backgroundColor
    val scrollContainerColor = colorConfig.scrolledContainerColor
    val navigationIconContentColor = colorConfig.navigationIconTintColor
    val titleContentColor = colorConfig.titleContentColor
    // topAppBarColors is the plain bar's colour factory; the other variants use their
    // layout-specific counterparts.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrollContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor
    )
    val scrollBehavior = config.scrollBehavior
    // The title, back-icon, actions and scroll wiring match the other three variants; only the bar
    // type and the missing text alignment differ.
    TopAppBar(
        title = {
            ocTextFromString(
                title,
                modifier = Modifier
                    .padding(OCTheme.dimens.defaultPadding)
                    .testTag("TopNavigationTitle"),
                style = OCTheme.typography.h2.copy(
                    color = colorConfig.titleContentColor,
                    letterSpacing = OCTheme.dimens.fontSizeMedium
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        },
        modifier = modifier,
        navigationIcon = {
            if(config.showBackButton) {
                IconButton(
                    onClick = { onNavigationClick?.invoke() },
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = navigationIconDescription
                        }
                        .testTag("TopNavigationIcon")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorConfig.navigationIconTintColor
                    )
                }
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

// Picks the bar colours for either the green or the default background.
@Composable
private fun resolveColorConfig(config: OCTopNavigationConfig): OCTopNavigationColorConfig = with(OCTopNavigationColorConfig()) {
    // Each call builds a fresh OCTopNavigationColorConfig and sets all four of its fields in
    // either branch, so no value from an earlier call or a default survives.
    if(config.isBackgroundGreen) {
        this.backgroundColor = OCTheme.colors.topNavigationContainerGreen
        this.navigationIconTintColor = OCTheme.colors.topNavigationIconGreen
        // In green mode the scrolled colour reuses the container colour, so scrolling content
        // under the bar causes no visible colour change.
        this.scrolledContainerColor = OCTheme.colors.topNavigationContainerGreen
        this.titleContentColor = OCTheme.colors.topNavigationTitleGreen
    }
    else {
        this.backgroundColor = OCTheme.colors.topNavigationContainer
        this.navigationIconTintColor = OCTheme.colors.topNavigationIcon
        // Unlike green mode, the default branch has a distinct scrolled container colour, so the
        // bar changes colour once content scrolls beneath it.
        this.scrolledContainerColor = OCTheme.colors.topNavigationScrolledContainer
        this.titleContentColor = OCTheme.colors.topNavigationTitle
    }
    // with returns the lambda's last expression, so this returns the newly filled instance rather
    // than Unit.
    this
}
