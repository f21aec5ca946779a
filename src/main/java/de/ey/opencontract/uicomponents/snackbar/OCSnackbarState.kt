package de.ey.opencontract.uicomponents.snackbar

/**
 * The state of an [OCSnackbar]; it picks the snack bar's colours, and Error adds a spoken state
 * label.
 */
enum class OCSnackbarState {
    Default,
    Warning,
    Error,
    Success,
    Info,
}
