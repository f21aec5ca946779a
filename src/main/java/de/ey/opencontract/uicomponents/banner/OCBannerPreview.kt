/*
 * Eight previews render OCBanner under the device configurations that DevicePreviews applies, one
 * for each pairing of Error or Default with the presence or absence of an icon and an action. Each
 * function is an expression body that returns the OCTheme call. Any parameter a preview leaves out
 * falls back on OCBanner's own default, so the previews differ only in the arguments they pass.
 */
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
        // The action here is given only by primaryButtonText; no onPrimaryClick is passed, so
        // OCBanner's default handler is used.
        OCBanner(
            iconRes = R.drawable.oc_plus,
            description = "This is my error banner with icon and action",
            primaryButtonText = "Action",
            bannerType = Error,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithIconOnly() =
    OCTheme {
        OCBanner(
            iconRes = R.drawable.oc_plus,
            description = "This is my error banner with icon only",
            bannerType = Error,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithoutIconAndAction() =
    OCTheme {
        OCBanner(
            description = "This is my error banner without icon and action",
            bannerType = Error,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultErrorWithoutIcon() =
    OCTheme {
        // Here the reverse holds: an empty onPrimaryClick is passed but no primaryButtonText, so
        // the button text comes from OCBanner's default.
        OCBanner(
            description = "This is my error banner without icon",
            bannerType = Error,
            onPrimaryClick = {},
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithIconAndAction() =
    OCTheme {
        OCBanner(
            iconRes = R.drawable.oc_plus,
            description = "This is my banner with icon and action",
            onPrimaryClick = {},
            bannerType = Default,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithIconOnly() =
    OCTheme {
        OCBanner(
            iconRes = R.drawable.oc_plus,
            description = "This is my banner with icon only",
            bannerType = Default,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithoutIconAndAction() =
    OCTheme {
        OCBanner(
            description = "This is my banner without icon and action",
            bannerType = Default,
        )
    }

@DevicePreviews
@Composable
fun PreviewDefaultBannerWithoutIcon() =
    OCTheme {
        OCBanner(
            description = "This is my banner without icon",
            onPrimaryClick = {},
            bannerType = Default,
        )
    }
