package de.ey.opencontract.uicomponents.banner

/**
 * Banner type with a custom color scheme.
 */
object Custom : OCBannerType()
