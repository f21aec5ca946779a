/*
 * Two variants describe a banner's content and differ only in carrying a drawable icon; by default
 * each is a non-error banner with no action, empty action text and no-op click handlers.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.annotation.DrawableRes

sealed class OCBannerType {

    /**
     * Because icon has no default and follows the defaulted isError, a caller that skips isError
     * must pass icon by name.
     */
    data class WithIcon(
        val text: String,
        val isError: Boolean = false,
        @DrawableRes val icon: Int,
        val actionRequired: Boolean = false,
        val actionText: String = "",
        val onActionClicked: (() -> Unit) = {},
        val onBannerClick: () -> Unit = {},
    )  : OCBannerType()

    data class WithoutIcon(
        val text: String,
        val isError: Boolean = false,
        val actionRequired: Boolean = false,
        val actionText: String = "",
        val onActionClicked: (() -> Unit) = {},
        val onBannerClick: () -> Unit = {},
    )  : OCBannerType()
}
