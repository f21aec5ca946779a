package de.ey.onlineconsultation.viewmodel

/**
 * The home screen's dialogs: the note before redirecting to the DocDirect web view, the login
 * barrier after a failed request, and the web view error.
 */
enum class OnlineConsultationDialogType {
    REDIRECTED_TO_WEB_VIEW,
    REQUEST_FAILURE,
    ERROR_DIALOG,
}
