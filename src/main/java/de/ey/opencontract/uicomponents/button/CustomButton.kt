package de.ey.opencontract.uicomponents.button

/**
 * A button type with the caller's own colors and paddings; a null part falls back to Primary's.
 */
data class CustomButton(
    val colors: OCButtonConfig.OCButtonColors? = null,
    val dimens: OCButtonConfig.OCButtonDimens? = null,
) : OCButtonType()
