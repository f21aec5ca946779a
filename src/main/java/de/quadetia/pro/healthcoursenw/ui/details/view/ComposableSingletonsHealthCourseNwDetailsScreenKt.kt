/*
 * Holds three fixed composable lambdas that each call HealthCourseNwDetailsContent with the same
 * preview uiConfig and seven empty lambda arguments, differing only in the detail state they pass.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel

/**
 * Preview content of the health course details screen in its success, empty and loading states,
 * all driven by the preview parameter data and no-op callbacks.
 */
object ComposableSingletonsHealthCourseNwDetailsScreenKt {
    /**
     * Passes Success wrapping the preview courseDetails, the only one of the three states here
     * that carries course data, so clicks and other callbacks do nothing while the full content
     * renders.
     */
    val `lambda-1`: @Composable () -> Unit = {
        HealthCourseNwDetailsContent(
            {},
            {},
            HealthCourseNwPreviewParameterData.uiConfig,
            HealthCourseNwDetailsViewModel.DetailState.Success(HealthCourseNwPreviewParameterData.courseDetails),
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Same arguments as lambda-1 except the state, which is the EmptyDetailState object and holds
     * no course details.
     */
    val `lambda-2`: @Composable () -> Unit = {
        HealthCourseNwDetailsContent(
            {},
            {},
            HealthCourseNwPreviewParameterData.uiConfig,
            HealthCourseNwDetailsViewModel.DetailState.EmptyDetailState,
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Loading variant; since these are vals of an object, each lambda is created once and reused
     * on every access.
     */
    val `lambda-3`: @Composable () -> Unit = {
        HealthCourseNwDetailsContent(
            {},
            {},
            HealthCourseNwPreviewParameterData.uiConfig,
            HealthCourseNwDetailsViewModel.DetailState.Loading,
            {},
            {},
            {},
            {},
            {}
        )
    }
}
