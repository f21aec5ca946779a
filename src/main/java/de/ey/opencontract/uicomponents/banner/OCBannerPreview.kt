package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

/**
 * Every preview wraps OCBanner in OCTheme so the banner picks up theme values. Together
 * they cover error and default banners, with and without an icon and an action.
 */
@DevicePreviews
@Composable
fun PreviewDefaultErrorWithIconAndAction() =
    OCTheme {
        // This error variant sets actionText but passes no action lambda, while the other action
        // previews pass action = {}.
        OCBanner(
            icon = R.drawable.oc_plus,
            text = "This is my error banner with icon and action",
            actionText = "Action",
            errorBanner = true,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithIconOnly() =
    OCTheme {
        OCBanner(
            icon = R.drawable.oc_plus,
            text = "This is my error banner with icon only",
            errorBanner = true,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithoutIconAndAction() =
    OCTheme {
        OCBanner(
            text = "This is my error banner without icon and action",
            errorBanner = true,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithoutIcon() =
    OCTheme {
        // An empty action lambda supplies an action whose click has no effect.
        OCBanner(
            text = "This is my error banner without icon",
            errorBanner = true,
            action = {},
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithIconAndAction() =
    OCTheme {
        OCBanner(
            icon = R.drawable.oc_plus,
            text = "This is my banner with icon and action",
            action = {},
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithIconOnly() =
    OCTheme {
        OCBanner(
            icon = R.drawable.oc_plus,
            text = "This is my banner with icon only",
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithoutIconAndAction() =
    OCTheme {
        OCBanner(
            text = "This is my banner without icon and action",
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithoutIcon() =
    OCTheme {
        OCBanner(
            text = "This is my banner without icon",
            action = {},
        )
    }
