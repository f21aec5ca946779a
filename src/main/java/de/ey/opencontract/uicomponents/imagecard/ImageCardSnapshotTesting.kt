package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Slot contents for the image cards of the snapshot tests; the icon slots ignore the given modifier.
internal val firstIconLambda: @Composable (Modifier) -> Unit = {
  FirstIconLambda()
}

/**
 * Uses ic_icon1_24 where the first slot uses ic_icon_24, so adjacent icon slots differ.
 */
internal val secondIconLambda: @Composable (Modifier) -> Unit = {
  SecondIconLambda()
}

/**
 * Pill slots take no modifier, so the card cannot resize them.
 */
internal val pillLambda: @Composable () -> Unit = {
  PillLambda()
}

/**
 * Third and fourth slots repeat the first two icons.
 */
internal val thirdIconLambda: @Composable (Modifier) -> Unit = {
  ThirdIconLambda()
}

internal val fourthIconLambda: @Composable (Modifier) -> Unit = {
  FourthIconLambda()
}

internal val secondPillLambda: @Composable () -> Unit = {
  SecondPillLambda()
}
