/*
 * Renders OCProgressBar previews inside OCTheme: one device preview whose progress advances over
 * time, and one parameterized preview fed by ProgressBarPreviewProvider.
 */
package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import kotlinx.coroutines.delay

@DevicePreviews
@Composable
internal fun OCProgressBarPreviews() {
    // The state starts at 1 and its coroutine adds 1 every 3 seconds, nine times, so progress runs
    // 1, 2, … 10 of 10 over 27 seconds and then stays full.
    val currentProgress = produceState(1.0f) {
        repeat(9) {
            delay(timeMillis = 3000)
            value += 1f
        }
    }
    OCTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            OCProgressBar(
                modifier = Modifier,
                currentProgress = currentProgress.value,
                totalProgress = 10f
            )
        }
    }
}

@Composable
@Preview
internal fun PreviewProgressBar(
    @PreviewParameter(ProgressBarPreviewProvider::class) previewData: ProgressBarPreviewProvider.ProgressBarData,
) {
    OCTheme {
        Box(
            modifier = Modifier.padding(10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Each ProgressBarData from the provider produces a separate preview rendering with
            // its own current and total values.
            OCProgressBar(
                currentProgress = previewData.currentProgress,
                totalProgress = previewData.totalProgress
            )
        }
    }
}
