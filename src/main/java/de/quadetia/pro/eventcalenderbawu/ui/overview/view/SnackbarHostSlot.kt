/*
 * Supplies the snackbar slot as a composable function object that draws a Material 3 SnackbarHost
 * bound to the state given at construction.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

// Scaffold-Slot für den Snackbar-Host
internal class SnackbarHostSlot(
        private val snackbarHostState: SnackbarHostState
    ) : @Composable (androidx.compose.material.SnackbarHostState) -> Unit {
        @Composable
        override fun invoke(p1: androidx.compose.material.SnackbarHostState) {
            // Each snackbar that this host state shows is drawn by snackbarPreviewContent instead
            // of the default Snackbar.
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = {
                    snackbarPreviewContent()
                }
            )
        }
    }
