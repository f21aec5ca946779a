package de.ey.onlineconsultation.ui

import de.ey.opencontract.uicomponents.dialog.OCDialogType

/**
 * A data class to create a basic dialog type.
 *
 * @property dialogType The type that defines the design of the dialog, [OCDialogType.Basic] by default.
 * @property okButton A text string for the ok button.
 * @property cancelButton A text string for the cancel button.
 * @property title The title of the dialog.
 * @property subTitle Text string displaying more content in the dialog.
 */
data class OnlineConsultationDialogBasic(
    override val dialogType: OCDialogType = OCDialogType.Basic,
    override val okButton: String?,
    override val cancelButton: String?,
    override val title: String,
    override val subTitle: String,
) : OnlineConsultationDialogConfig
