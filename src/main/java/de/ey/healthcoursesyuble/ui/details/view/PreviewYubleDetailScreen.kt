/*
 * Preview composable that renders the detail parent screen with sample config and a Success state
 * built from sample course details, passing empty lambdas for every callback.
 */
package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.healthcoursesyuble.ui.details.viewmodel.YubleDetailsViewModel

@Composable
fun PreviewYubleDetailScreen() {
    YubleDetailsParentScreen(
        {},
        {},
        YubleDetailsPreviewParameterData.detailScreenConfig,
        YubleDetailsViewModel.DetailState.Success(YubleDetailsPreviewParameterData.courseDetailsPreview),
        { _, _, _, _ -> },
    ) {
    }
}
