package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
private fun FloatingCounterContent(
    isSelected: Boolean, isEnabled: Boolean, config: OCFloatingCounterViewConfig, count: Int,
    content: @Composable () -> Unit, text: String, visibleState: MutableState<Boolean>,
    width: Int, height: Int, label: String, secondaryLabel: String, tertiaryLabel: String,
    onClick: () -> Unit, progress: State<Float>
) {
    // Reading progress.value here makes this composable recompose on every progress change.
    // SpaceContent receives a plain Float.
    SpaceContent(
        isSelected, isEnabled, config, progress.value, count, content, text, visibleState, width, height,
        label, secondaryLabel, tertiaryLabel, onClick,
    )
}
