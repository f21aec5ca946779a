/*
 * Immutable state for the web view screen: whether the appointment is finished, whether the
 * warning dialog shows, and the dialog's texts. Flags default to false and texts to empty.
 */
package de.ey.videoconsultation.almeda.viewmodel

data class AlmedaWebViewState(
    val isAppointmentCompleted: Boolean = false,
    val showWarningDialog: Boolean = false,
    val closeWebViewWarningDialogText: String = "",
    val closeWebViewWarningDialogTitle: String = "",
    val closeWebViewWarningDialogDoNotFinishButton: String = "",
    val closeWebViewWarningDialogFinishButton: String = "",
) {
    companion object {
        /**
         * Builds a new state that differs only in the dialog flag and keeps the other five fields.
         * It passes them by position, so it must follow the constructor's parameter order.
         */
        fun copyWithWarningDialog(
            state: AlmedaWebViewState,
            showWarningDialog: Boolean,
        ): AlmedaWebViewState {
            return AlmedaWebViewState(
                state.isAppointmentCompleted,
                showWarningDialog,
                state.closeWebViewWarningDialogText,
                state.closeWebViewWarningDialogTitle,
                state.closeWebViewWarningDialogDoNotFinishButton,
                state.closeWebViewWarningDialogFinishButton,
            )
        }
    }
}
