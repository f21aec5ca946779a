/*
 * Coroutine body that shows a snackbar through snackbarHostState when showSnackbar is true, and
 * otherwise finishes at once.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationSnackbarEffect(
    private val showSnackbar: Boolean,
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showSnackbar) {
            // Suspends until the snackbar is dismissed or its action is used.
            snackbarHostState.showSnackbar(message = "", actionLabel = "")
        }
    }
}
