package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.pill

/**
 * Matches PillLambda in every argument. Change both together if the two pill slots must look
 * alike.
 */
internal object SecondPillLambda {
  @Composable
  operator fun invoke(): Unit = pill(
    modifier = Modifier,
    text = "~50kcal",
    textStyle = OCTheme.typography.pillLabel.copy(letterSpacing = OCTheme.dimens.letterSpacing),
    icon = R.drawable.ic_pill_icon,
    backgroundColor = LightGreenBackground
  )
}
