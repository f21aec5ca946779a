/*
 * Holds 27 composable lambda values as static fields of one object. Each is built once, when the
 * object is first touched, and is then shared by every caller rather than recreated. Each field is
 * set from ComposableLambdaKt.c with a fixed integer, the INSTANCE of a class whose name ends in
 * the same number as the field (previewLambda, which has no number, takes 1), and false. No field
 * is reassigned and no member calls another, so the only order that matters is top-to-bottom
 * initialization.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

// Composable lambdas shared by the info card previews.
object ComposableSingletonsOCInfoCardViewPreviewKt {
  /**
   * Built first during object initialization; it takes the class ending in 1 even though its own
   * name carries no number.
   */
  @JvmField
  val previewLambda: ComposableLambdaImpl = ComposableLambdaKt.c(-613417941,
      `ComposableSingletons$OCInfoCardViewPreviewKt$1`.INSTANCE, false)

  /**
   * Declared second although numbered 12, and initialization follows declaration order, so this
   * value exists before previewLambda2 is built; moving declarations changes that order but not
   * what any field holds.
   */
  @JvmField
  val previewLambda12: ComposableLambdaImpl = ComposableLambdaKt.c(-713427385,
      `ComposableSingletons$OCInfoCardViewPreviewKt$12`.INSTANCE, false)

  /**
   * Begins the run 21 to 27, which sits before 2 to 11, so fields here cannot be found by counting
   * down their numbers.
   */
  @JvmField
  val previewLambda21: ComposableLambdaImpl = ComposableLambdaKt.c(1151295661,
      `ComposableSingletons$OCInfoCardViewPreviewKt$21`.INSTANCE, false)

  @JvmField
  val previewLambda22: ComposableLambdaImpl = ComposableLambdaKt.c(1234330522,
      `ComposableSingletons$OCInfoCardViewPreviewKt$22`.INSTANCE, false)

  @JvmField
  val previewLambda23: ComposableLambdaImpl = ComposableLambdaKt.c(1094644467,
      `ComposableSingletons$OCInfoCardViewPreviewKt$23`.INSTANCE, false)

  @JvmField
  val previewLambda24: ComposableLambdaImpl = ComposableLambdaKt.c(-1457818067,
      `ComposableSingletons$OCInfoCardViewPreviewKt$24`.INSTANCE, false)

  @JvmField
  val previewLambda25: ComposableLambdaImpl = ComposableLambdaKt.c(-1423251737,
      `ComposableSingletons$OCInfoCardViewPreviewKt$25`.INSTANCE, false)

  @JvmField
  val previewLambda26: ComposableLambdaImpl = ComposableLambdaKt.c(420499915,
      `ComposableSingletons$OCInfoCardViewPreviewKt$26`.INSTANCE, false)

  @JvmField
  val previewLambda27: ComposableLambdaImpl = ComposableLambdaKt.c(-1583007195,
      `ComposableSingletons$OCInfoCardViewPreviewKt$27`.INSTANCE, false)

  @JvmField
  val previewLambda2: ComposableLambdaImpl = ComposableLambdaKt.c(-1562811651,
      `ComposableSingletons$OCInfoCardViewPreviewKt$2`.INSTANCE, false)

  @JvmField
  val previewLambda3: ComposableLambdaImpl = ComposableLambdaKt.c(-117297437,
      `ComposableSingletons$OCInfoCardViewPreviewKt$3`.INSTANCE, false)

  @JvmField
  val previewLambda4: ComposableLambdaImpl = ComposableLambdaKt.c(392718288,
      `ComposableSingletons$OCInfoCardViewPreviewKt$4`.INSTANCE, false)

  @JvmField
  val previewLambda5: ComposableLambdaImpl = ComposableLambdaKt.c(-185267049,
      `ComposableSingletons$OCInfoCardViewPreviewKt$5`.INSTANCE, false)

  @JvmField
  val previewLambda6: ComposableLambdaImpl = ComposableLambdaKt.c(-961018522,
      `ComposableSingletons$OCInfoCardViewPreviewKt$6`.INSTANCE, false)

  @JvmField
  val previewLambda7: ComposableLambdaImpl = ComposableLambdaKt.c(273084077,
      `ComposableSingletons$OCInfoCardViewPreviewKt$7`.INSTANCE, false)

  @JvmField
  val previewLambda8: ComposableLambdaImpl = ComposableLambdaKt.c(-656431085,
      `ComposableSingletons$OCInfoCardViewPreviewKt$8`.INSTANCE, false)

  @JvmField
  val previewLambda9: ComposableLambdaImpl = ComposableLambdaKt.c(341053689,
      `ComposableSingletons$OCInfoCardViewPreviewKt$9`.INSTANCE, false)

  @JvmField
  val previewLambda10: ComposableLambdaImpl = ComposableLambdaKt.c(-1229016961,
      `ComposableSingletons$OCInfoCardViewPreviewKt$10`.INSTANCE, false)

  @JvmField
  val previewLambda11: ComposableLambdaImpl = ComposableLambdaKt.c(644784437,
      `ComposableSingletons$OCInfoCardViewPreviewKt$11`.INSTANCE, false)

  /**
   * The run 13 to 20 resumes after 11 because 12 was declared near the top; across the object each
   * number from 1 to 27 appears exactly once.
   */
  @JvmField
  val previewLambda13: ComposableLambdaImpl = ComposableLambdaKt.c(1578889583,
      `ComposableSingletons$OCInfoCardViewPreviewKt$13`.INSTANCE, false)

  @JvmField
  val previewLambda14: ComposableLambdaImpl = ComposableLambdaKt.c(1067459352,
      `ComposableSingletons$OCInfoCardViewPreviewKt$14`.INSTANCE, false)

  @JvmField
  val previewLambda15: ComposableLambdaImpl = ComposableLambdaKt.c(-562644193,
      `ComposableSingletons$OCInfoCardViewPreviewKt$15`.INSTANCE, false)

  @JvmField
  val previewLambda16: ComposableLambdaImpl = ComposableLambdaKt.c(-674218706,
      `ComposableSingletons$OCInfoCardViewPreviewKt$16`.INSTANCE, false)

  @JvmField
  val previewLambda17: ComposableLambdaImpl = ComposableLambdaKt.c(2046654901,
      `ComposableSingletons$OCInfoCardViewPreviewKt$17`.INSTANCE, false)

  @JvmField
  val previewLambda18: ComposableLambdaImpl = ComposableLambdaKt.c(-1868254060,
      `ComposableSingletons$OCInfoCardViewPreviewKt$18`.INSTANCE, false)

  @JvmField
  val previewLambda19: ComposableLambdaImpl = ComposableLambdaKt.c(520972081,
      `ComposableSingletons$OCInfoCardViewPreviewKt$19`.INSTANCE, false)

  /**
   * Last to be initialized: once this assignment finishes, all 27 fields are set.
   */
  @JvmField
  val previewLambda20: ComposableLambdaImpl = ComposableLambdaKt.c(-57013256,
      `ComposableSingletons$OCInfoCardViewPreviewKt$20`.INSTANCE, false)
}
