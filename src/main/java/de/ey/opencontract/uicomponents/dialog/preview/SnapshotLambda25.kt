/*
 * Wraps the shared contentComposable call as a no-argument composable value.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.Composable

@Suppress("UNUSED_PARAMETER", "SpellCheckingInspection")
internal val `snapshotLambda$25`: @Composable () -> Unit =
    {

        contentComposable()
    }
