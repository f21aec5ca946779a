package de.ey.onlineconsultation.ui

import de.ey.opencontract.uicomponents.dialog.OCDialogType

/**
 * A data class to create an error dialog type.
 *
 * @property dialogType The type that defines the design of the dialog. See [OCDialogType] for more information.
 * @property okButton A text string for the ok button.
 * @property cancelButton A text string for the cancel button.
 * @property title The title of the dialog.
 * @property subTitle Text string displaying more content in the dialog.
 */
data class OnlineConsultationDialogError(
    override val dialogType: OCDialogType.Bubble,
    override val okButton: String?,
    override val cancelButton: String?,
    override val title: String,
    override val subTitle: String,
) : OnlineConsultationDialogConfig
