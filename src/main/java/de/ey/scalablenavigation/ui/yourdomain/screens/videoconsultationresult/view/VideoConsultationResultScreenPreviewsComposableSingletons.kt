/*
 * Provides three preview lambdas that render VideoConsultationResultScreen with the same sample
 * config and history from VideoConsultationParameterData. They differ only in which of three
 * boolean flags starts true. Each lambda creates its flags with remember, so they keep their
 * values across recomposition in the preview. Each passes empty callbacks, so interacting with the
 * preview does nothing. The screen call is positional, so the argument order matters: callback,
 * config, history, mid-screen loading, swipe-refresh loading, error, then two more callbacks.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object VideoConsultationResultScreenPreviewsComposableSingletons {
    /**
     * Baseline case: all three flags start false, so the screen shows its loaded state with no
     * error.
     */
    val previewOne: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(
        160505584, false,
        @Composable {
            val config = VideoConsultationParameterData.resultConfig
            val historyModel = VideoConsultationParameterData.historyModel
            val midScreenLoading = remember { mutableStateOf(false) };
            val swipeRefreshLoading = remember { mutableStateOf(false) }
            val showError = remember { mutableStateOf(false) }
            VideoConsultationResultScreen(
                { },
                config,
                historyModel,
                midScreenLoading,
                swipeRefreshLoading,
                showError,
                { },
                { _, _ -> },
            )
        }
    )

    val previewTwo: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(
        1775151806,
        false,
        @Composable {
            val config = VideoConsultationParameterData.resultConfig
            val historyModel = VideoConsultationParameterData.historyModel
            val midScreenLoading = remember { mutableStateOf(false) };
            // Only swipeRefreshLoading starts true, so this preview shows the screen in its
            // swipe-refresh loading state.
            val swipeRefreshLoading = remember { mutableStateOf(true) }
            val showError = remember { mutableStateOf(false) }

            VideoConsultationResultScreen(
                { },
                config,
                historyModel,
                midScreenLoading,
                swipeRefreshLoading,
                showError,
                { },
                { _, _ -> },
            )
        }
    )

    val previewThree: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(
        798899183,
        false,
        @Composable {
            val config = VideoConsultationParameterData.resultConfig
            val historyModel = VideoConsultationParameterData.historyModel
            val midScreenLoading = remember { mutableStateOf(false) };
            val swipeRefreshLoading = remember { mutableStateOf(false) }
            // Only showError starts true, so this preview shows the error state while both loading
            // flags stay false.
            val showError = remember { mutableStateOf(true) }
            VideoConsultationResultScreen(
                { },
                config,
                historyModel,
                midScreenLoading,
                swipeRefreshLoading,
                showError,
                { },
                { _, _ -> },
            )
        }
    )

}
