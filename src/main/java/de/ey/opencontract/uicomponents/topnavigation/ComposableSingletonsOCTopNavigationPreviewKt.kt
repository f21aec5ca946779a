/*
 * Holds twenty-eight shared ComposableLambdaImpl values for the top navigation previews. Each
 * value is built once, when the object is first loaded, and is then read by any code that names
 * its field. Every field is built the same way: ComposableLambdaKt.c gets a numeric first
 * argument, the INSTANCE singleton of a numbered class, and false. The object has no other state
 * and no methods, so no call order applies. Fields and classes pair by number, from lambda1 with
 * class $1 through lambda28 with class $28.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object `ComposableSingletons$OCTopNavigationPreviewKt` {
    /**
     * The fields are val, so nothing reassigns them after initialization and every reader gets the
     * same instance.
     */
    @JvmField val lambda1: ComposableLambdaImpl = ComposableLambdaKt.c(-650708155, `ComposableSingletons$OCTopNavigationPreviewKt$1`.INSTANCE, false)
    @JvmField val lambda2: ComposableLambdaImpl = ComposableLambdaKt.c(866067268, `ComposableSingletons$OCTopNavigationPreviewKt$2`.INSTANCE, false)
    @JvmField val lambda3: ComposableLambdaImpl = ComposableLambdaKt.c(-402602811, `ComposableSingletons$OCTopNavigationPreviewKt$3`.INSTANCE, false)
    @JvmField val lambda4: ComposableLambdaImpl = ComposableLambdaKt.c(-70259344, `ComposableSingletons$OCTopNavigationPreviewKt$4`.INSTANCE, false)
    @JvmField val lambda5: ComposableLambdaImpl = ComposableLambdaKt.c(440109644, `ComposableSingletons$OCTopNavigationPreviewKt$5`.INSTANCE, false)
    @JvmField val lambda6: ComposableLambdaImpl = ComposableLambdaKt.c(805971445, `ComposableSingletons$OCTopNavigationPreviewKt$6`.INSTANCE, false)
    @JvmField val lambda7: ComposableLambdaImpl = ComposableLambdaKt.c(-1465496300, `ComposableSingletons$OCTopNavigationPreviewKt$7`.INSTANCE, false)
    @JvmField val lambda8: ComposableLambdaImpl = ComposableLambdaKt.c(64804681, `ComposableSingletons$OCTopNavigationPreviewKt$8`.INSTANCE, false)
    @JvmField val lambda9: ComposableLambdaImpl = ComposableLambdaKt.c(636038541, `ComposableSingletons$OCTopNavigationPreviewKt$9`.INSTANCE, false)
    @JvmField val lambda10: ComposableLambdaImpl = ComposableLambdaKt.c(745221962, `ComposableSingletons$OCTopNavigationPreviewKt$10`.INSTANCE, false)
    @JvmField val lambda11: ComposableLambdaImpl = ComposableLambdaKt.c(-1459084980, `ComposableSingletons$OCTopNavigationPreviewKt$11`.INSTANCE, false)
    @JvmField val lambda12: ComposableLambdaImpl = ComposableLambdaKt.c(644467118, `ComposableSingletons$OCTopNavigationPreviewKt$12`.INSTANCE, false)
    /**
     * Each field passes a different numeric first argument. A new entry follows the same pattern,
     * with its own number, its matching class's INSTANCE and false.
     */
    @JvmField val lambda13: ComposableLambdaImpl = ComposableLambdaKt.c(1528999343, `ComposableSingletons$OCTopNavigationPreviewKt$13`.INSTANCE, false)
    @JvmField val lambda14: ComposableLambdaImpl = ComposableLambdaKt.c(1520283257, `ComposableSingletons$OCTopNavigationPreviewKt$14`.INSTANCE, false)
    @JvmField val lambda15: ComposableLambdaImpl = ComposableLambdaKt.c(-1479508766, `ComposableSingletons$OCTopNavigationPreviewKt$15`.INSTANCE, false)
    @JvmField val lambda16: ComposableLambdaImpl = ComposableLambdaKt.c(-1243338943, `ComposableSingletons$OCTopNavigationPreviewKt$16`.INSTANCE, false)
    @JvmField val lambda17: ComposableLambdaImpl = ComposableLambdaKt.c(-1232618186, `ComposableSingletons$OCTopNavigationPreviewKt$17`.INSTANCE, false)
    @JvmField val lambda18: ComposableLambdaImpl = ComposableLambdaKt.c(1138447328, `ComposableSingletons$OCTopNavigationPreviewKt$18`.INSTANCE, false)
    @JvmField val lambda19: ComposableLambdaImpl = ComposableLambdaKt.c(-1620697321, `ComposableSingletons$OCTopNavigationPreviewKt$19`.INSTANCE, false)
    @JvmField val lambda20: ComposableLambdaImpl = ComposableLambdaKt.c(522786840, `ComposableSingletons$OCTopNavigationPreviewKt$20`.INSTANCE, false)
    @JvmField val lambda21: ComposableLambdaImpl = ComposableLambdaKt.c(-259132605, `ComposableSingletons$OCTopNavigationPreviewKt$21`.INSTANCE, false)
    @JvmField val lambda22: ComposableLambdaImpl = ComposableLambdaKt.c(880636941, `ComposableSingletons$OCTopNavigationPreviewKt$22`.INSTANCE, false)
    @JvmField val lambda23: ComposableLambdaImpl = ComposableLambdaKt.c(891357698, `ComposableSingletons$OCTopNavigationPreviewKt$23`.INSTANCE, false)
    @JvmField val lambda24: ComposableLambdaImpl = ComposableLambdaKt.c(156116628, `ComposableSingletons$OCTopNavigationPreviewKt$24`.INSTANCE, false)
    @JvmField val lambda25: ComposableLambdaImpl = ComposableLambdaKt.c(1691939275, `ComposableSingletons$OCTopNavigationPreviewKt$25`.INSTANCE, false)
    @JvmField val lambda26: ComposableLambdaImpl = ComposableLambdaKt.c(-459543860, `ComposableSingletons$OCTopNavigationPreviewKt$26`.INSTANCE, false)
    @JvmField val lambda27: ComposableLambdaImpl = ComposableLambdaKt.c(-1241463305, `ComposableSingletons$OCTopNavigationPreviewKt$27`.INSTANCE, false)
    /**
     * This is the last entry. Numbering runs from 1 to 28 without gaps, so a new field and its
     * class would both take 29.
     */
    @JvmField val lambda28: ComposableLambdaImpl = ComposableLambdaKt.c(-629660531, `ComposableSingletons$OCTopNavigationPreviewKt$28`.INSTANCE, false)
}
