package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Each type has a default and a green preview. One of each pair uses a long title to check
 * truncation, the other a short one.
 */
@DevicePreviews
@Composable
fun OCTopNavigationSmallPreview() {
    // enterAlways hides the bar when content scrolls up and brings it back on any downward scroll.
    // Only the Small and CenterAligned previews use it.
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            type = Small,
            title = "Title",
            config = config,
        )
    }
}

@DevicePreviews
@Composable
fun OCTopNavigationSmallGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // This differs from the previous preview only in isBackgroundGreen and in the title length.
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            type = Small,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@DevicePreviews
@Composable
fun OCTopNavigationMediumPreview() {
    // Medium and Large use a pinned behavior, so the bar never collapses on scroll.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            type = Medium,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@DevicePreviews
@Composable
fun OCTopNavigationMediumGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            type = Medium,
            title = "Title",
            config = config,
        )
    }
}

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
            type = Large,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}

@DevicePreviews
@Composable
fun OCTopNavigationLargeGreenPreview() {
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val config = OCTopNavigationConfig(
        showBackButton = true,
        actions = {},
        scrollBehavior = scrollBehavior,
        isBackgroundGreen = true,
    )
    OCTheme {
        OCTopNavigation(
            type = Large,
            title = "Title",
            config = config,
        )
    }
}

@DevicePreviews
@Composable
fun OCTopNavigationCenterAlignedPreview() {
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // showBackButton is not passed, so the config's default applies to both CenterAligned
    // previews.
    val config = OCTopNavigationConfig(
        actions = {},
        scrollBehavior = scrollBehavior,
    )
    OCTheme {
        OCTopNavigation(
            type = CenterAligned,
            title = "Title",
            config = config,
        )
    }
}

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
            type = CenterAligned,
            title = "This is very very very long title to test truncation",
            config = config,
        )
    }
}
