package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarHostState

suspend fun showFilterSnackBar(state: SnackbarHostState) {
    // Dismisses any visible snackbar first, because a new one would otherwise queue behind it.
    state.currentSnackbarData?.dismiss()
    val config =
        YubleOverViewPreviewParameterData
            .previewUiConfig
    state.showSnackbar(
        message = config.healthCoursesFilterSnackBar,
        actionLabel = config.healthCoursesFilterSnackBarTextButton,
    )
}
