package de.ey.opencontract.uicomponents.pill

/**
 * Preset colour of a pill; [pillColors] maps each preset to its background and text colours.
 */
sealed class OCPillColor
