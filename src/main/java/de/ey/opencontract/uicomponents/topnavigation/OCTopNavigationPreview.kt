/*
 * Renders eight device previews of OCTopNavigation, pairing each of the Small, Medium, Large and
 * CenterAligned types with a default and a green-background variant. Each preview builds its own
 * remembered top app bar state and scroll behavior, wraps them in an OCTopNavigationConfig with an
 * empty actions lambda, and draws the bar inside OCTheme. Every type gets one short and one long
 * title, so truncation can be checked once per type.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * The opt-in is needed because TopAppBarDefaults scroll behaviors and rememberTopAppBarState are
 * experimental Material3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationSmallPreview() {
    // enterAlwaysScrollBehavior collapses the bar as content scrolls and reveals it on any reverse
    // scroll. The preview has no scrolling content, so this only checks that the behavior is
    // passed through.
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // Only the Small and CenterAligned previews use enterAlways; Medium and Large use pinned.
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Small,
            title = "Title",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationSmallGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // This config matches the default Small preview except for isBackgroundGreen.
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Small,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationMediumPreview() {
    // pinnedScrollBehavior keeps the bar in place while content scrolls, instead of hiding it.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Medium,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationMediumGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // As with the other green variants, isBackgroundGreen is the only config change from the
    // default preview of the same type.
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Medium,
            title = "Title",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationLargePreview() {
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Large,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationLargeGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // rememberTopAppBarState is called before OCTheme, so the state is remembered at the preview's
    // own level.
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = Large,
            title = "Title",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationCenterAlignedPreview() {
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // showBackButton is omitted, so the CenterAligned previews fall back to the config's default
    // value.
    val config = OCTopNavigationConfig(
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = CenterAligned,
            title = "Title",
            config = config,
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@DevicePreviews
@Composable
fun OCTopNavigationCenterAlignedGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            topBarType = CenterAligned,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}
