package de.ey.challenge.configurations

/**
 * The two texts of the challenge footer: the caption above the button (ordinal 0) and the button
 * text.
 */
enum class ButtonWithCaptionTypes {
    Caption,
    ButtonText,
}
