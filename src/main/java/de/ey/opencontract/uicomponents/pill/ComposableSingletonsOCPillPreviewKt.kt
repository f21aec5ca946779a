/*
 * Holds the composable lambdas for the OCPill previews, each created once as a property of one
 * object so the same lambda instance is reused. Three lambdas draw a pill directly in Blue,
 * DeepGreen or Green. Two lay out a centered box with no children. The last two forward to the
 * package-level Red and LightRed content.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

public object ComposableSingletonsOCPillPreviewKt {
  /**
   * The logo drawable fills both icon slots. The label style copies the theme label typography
   * with SemiBold weight and the letter spacing read from LocalDimensions at composition time.
   */
  public val previewLambda1: @Composable () -> Unit = {
    OCPill(
        Modifier,
        Blue,
        R.drawable.logo,
        R.drawable.logo,
        OCTheme.typography.label.copy(
            fontWeight = FontWeight.SemiBold,
            letterSpacing = LocalDimensions.current.letterSpacing
        ),
        "Label"
    )
  }

  /**
   * The content block is empty, so only the 150 dp width and the centered alignment are set.
   */
  public val previewLambda2: @Composable () -> Unit = {
    Box(modifier = Modifier.width(150.dp), contentAlignment = Alignment.Center) {}
  }

  public val previewLambda3: @Composable () -> Unit = {
    Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.Center) {}
  }

  /**
   * This is the same pill setup as the Blue lambda, with DeepGreen as the color.
   */
  public val previewLambda4: @Composable () -> Unit = {
    OCPill(
        Modifier,
        DeepGreen,
        R.drawable.logo,
        R.drawable.logo,
        OCTheme.typography.label.copy(
            fontWeight = FontWeight.SemiBold,
            letterSpacing = LocalDimensions.current.letterSpacing
        ),
        "Label"
    )
  }

  public val previewLambda5: @Composable () -> Unit = {
    OCPill(
        Modifier,
        Green,
        R.drawable.logo,
        R.drawable.logo,
        OCTheme.typography.label.copy(
            fontWeight = FontWeight.SemiBold,
            letterSpacing = LocalDimensions.current.letterSpacing
        ),
        "Label"
    )
  }

  /**
   * This reuses the package-level Red content lambda instead of building a new one.
   */
  public val previewLambda6: @Composable () -> Unit = ocPillPreviewRedContent

  public val previewLambda7: @Composable () -> Unit = ocPillPreviewLightRedContent
}
