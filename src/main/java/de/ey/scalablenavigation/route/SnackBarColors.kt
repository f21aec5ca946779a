/*
 * Holds container, content and action colors for two snackbar kinds, success and failure, each as
 * its own field.
 */
package de.ey.scalablenavigation.route

import androidx.compose.ui.graphics.Color

internal data class SnackBarColors(
    val successSnackBarContainerColor: Color,
    val successSnackBarContentColor: Color,
    val successSnackBarActionColor: Color,
    val failureSnackBarContainerColor: Color,
    val failureSnackBarContentColor: Color,
    val failureSnackBarActionColor: Color,
)
