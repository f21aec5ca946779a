package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.text.TextStyle

/**
 * A basic model to represent styles of an ovs appointment card.
 *
 * @property titleTextStyle The style for the title text.
 * @property subtitleTextStyle The style for the subtitle text.
 * @property bodyTextStyle The style for the body text.
 */
data class OVSAppointmentStyleModel(
    val titleTextStyle: TextStyle? = null,
    val subtitleTextStyle: TextStyle? = null,
    val bodyTextStyle: TextStyle? = null
)
