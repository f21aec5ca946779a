package de.quadetia.pro.komootmotivation.ui.dashboard.view

import androidx.compose.runtime.Composable

/**
 * Emits no UI, so invoking this composable leaves its slot empty.
 */
val dashboardScreenLambda: @Composable () -> Unit = {
        }
