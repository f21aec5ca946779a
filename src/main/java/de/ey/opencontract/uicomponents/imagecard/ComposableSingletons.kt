/*
 * Gathers into one singleton sixteen composable lambdas and nine click handlers, all created once
 * when the object is first accessed and never reassigned. Each lambda_N field passes the matching
 * OCImageCardPreviewComposableN, together with an integer and false, to ComposableLambdaKt.c and
 * keeps the result. Each handler prints one fixed line to standard output. No state changes after
 * initialization, so no call order matters.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Java sees the dollar sign as part of an ordinary class name, while Kotlin code must quote the
 * name in backticks.
 */
object `ComposableSingletons$OCImageCardPreviewKt` {

    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaKt.c(595213053, OCImageCardPreviewComposable1, false)

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaKt.c(-2020562398, OCImageCardPreviewComposable2, false)

    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaKt.c(662314851, OCImageCardPreviewComposable3, false)

    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaKt.c(-1822000660, OCImageCardPreviewComposable4, false)

    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaKt.c(-480197117, OCImageCardPreviewComposable5, false)

    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaKt.c(152859354, OCImageCardPreviewComposable6, false)

    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaKt.c(1362132390, OCImageCardPreviewComposable7, false)

    @JvmField
    val lambda_8: ComposableLambdaImpl = ComposableLambdaKt.c(-537871298, OCImageCardPreviewComposable8, false)

    @JvmField
    val lambda_9: ComposableLambdaImpl = ComposableLambdaKt.c(-1889102458, OCImageCardPreviewComposable9, false)

    @JvmField
    val lambda_10: ComposableLambdaImpl = ComposableLambdaKt.c(-1077710765, OCImageCardPreviewComposable10, false)

    @JvmField
    val lambda_11: ComposableLambdaImpl = ComposableLambdaKt.c(296120475, OCImageCardPreviewComposable11, false)

    @JvmField
    val lambda_12: ComposableLambdaImpl = ComposableLambdaKt.c(-186217337, OCImageCardPreviewComposable12, false)

    @JvmField
    val lambda_13: ComposableLambdaImpl = ComposableLambdaKt.c(-870447642, OCImageCardPreviewComposable13, false)

    @JvmField
    val lambda_14: ComposableLambdaImpl = ComposableLambdaKt.c(842022110, OCImageCardPreviewComposable14, false)

    @JvmField
    val lambda_15: ComposableLambdaImpl = ComposableLambdaKt.c(1803748827, OCImageCardPreviewComposable15, false)

    @JvmField
    val lambda_16: ComposableLambdaImpl = ComposableLambdaKt.c(-1480206519, OCImageCardPreviewComposable16, false)

    // Click handlers of the preview cards; each logs which card was clicked
    val lambda_2_onClick: () -> Unit = { println("Hello I am Image Card") }

    /**
     * This handler and those for lambda_4, 7, 8, 9 and 14 print identical text, so the output
     * cannot tell those six cards apart.
     */
    val lambda_3_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_4_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_7_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_8_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_9_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_14_onClick: () -> Unit = { println("Hello I am Image Card With Multi Line") }

    val lambda_15_onClick: () -> Unit = { println("Hello I am Magazine Card") }

    val lambda_16_onClick: () -> Unit = { println("Hello I am Event Card") }
}
