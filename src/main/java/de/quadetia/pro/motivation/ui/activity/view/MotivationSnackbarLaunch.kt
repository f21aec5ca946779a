package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationSnackbarLaunch(
    private val scope: CoroutineScope,
    private val showSnackbar: Boolean,
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    // Launches in the captured scope, not in the scope this block runs in
    override suspend fun invoke(effectScope: CoroutineScope) {
        // The job belongs to the captured scope, so cancelling the calling effect does not cancel
        // the snackbar.
        scope.launch(block = MotivationSnackbarEffect(showSnackbar, snackbarHostState))
    }
}
