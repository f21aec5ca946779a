package de.ey.onlineconsultation.ui

import de.ey.opencontract.uicomponents.dialog.OCDialogType

/**
 * A model that can be used to create informational dialogs.
 */
interface OnlineConsultationDialogConfig {
    /**
     * The type that defines the design of the dialog. See [OCDialogType] for more information.
     */
    val dialogType: OCDialogType

    /**
     * The text displayed for the ok button in the dialog content.
     */
    val okButton: String?

    /**
     * The text displayed for the cancel button in the dialog content.
     */
    val cancelButton: String?

    /**
     * The title of the dialog content.
     */
    val title: String

    /**
     * The subtitle of the dialog content.
     */
    val subTitle: String
}
