/*
 * Previews the error screen on the device previews, using the shared preview config and a tracking
 * callback that does nothing.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.runtime.Composable

@YubleDevicePreviews
@Composable
private fun PreviewYubleDetailsErrorScreen() {
    HealthCourseErrorScreen(
        HealthCourseNwPreviewParameterData.previewUiConfig,
        trackErrorAction = {}
    )
}
