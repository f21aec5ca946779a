/*
 * Holds ten composable lambdas as fields of one object, so each lambda instance is built once,
 * when the object is first initialised, and every later read returns that same instance. Each
 * lambda takes a RowScope, the Composer and an Int, and its body ignores all three and emits
 * nothing.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas used by the snackbar previews.
internal object ComposableSingletonsOCSnackbarPreviewKt {
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(3656409, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda2: ComposableLambda = composableLambdaInstance(1748221344, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda3: ComposableLambda = composableLambdaInstance(-731274654, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda4: ComposableLambda = composableLambdaInstance(1974053735, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda5: ComposableLambda = composableLambdaInstance(1076862935, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda6: ComposableLambda = composableLambdaInstance(-1402633063, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda7: ComposableLambda = composableLambdaInstance(1691791198, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda8: ComposableLambda = composableLambdaInstance(-375901038, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda9: ComposableLambda = composableLambdaInstance(1439570260, false) { _: RowScope, _: Composer, _: Int -> }
  @JvmField
  val lambda10: ComposableLambda = composableLambdaInstance(-146589991, false) { _: RowScope, _: Composer, _: Int -> }
}
