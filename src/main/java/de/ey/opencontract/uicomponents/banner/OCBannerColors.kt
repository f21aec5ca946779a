package de.ey.opencontract.uicomponents.banner

import androidx.compose.ui.graphics.Color

/**
 * A class representing the colors used in a banner.
 *
 * @property backgroundColor The color used for the background of the banner.
 * @property textColor The color used for the text of the banner.
 * @property iconColor The color used for the icon of the banner.
 * @property actionColor The color used for the action text of the banner.
 */
public data class OCBannerColors(
    public val backgroundColor: Color,
    public val textColor: Color,
    public val iconColor: Color,
    public val actionColor: Color,
) : OCBannerConfig()
