/*
 * Keeps eight ComposableLambdaImpl values for the OCTextInput previews as fields of one object, so
 * each is built once, when the object is first initialized, and then shared. Each field passes a
 * distinct integer key, the INSTANCE of its own numbered ComposableSingletonsOCTextInputPreviewKt
 * class, and false to the same call. No field reads another.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Holds the composable lambda singletons of the OCTextInput previews.
 */
object ComposableSingletonsOCTextInputPreviewKt {

    @JvmField
    val composableLambda1: ComposableLambdaImpl = ComposableLambdaKt.c(
        -1546329705,
        ComposableSingletonsOCTextInputPreviewKt1.INSTANCE,
        false
    )

    @JvmField
    val composableLambda2: ComposableLambdaImpl = ComposableLambdaKt.c(
        502862936,
        ComposableSingletonsOCTextInputPreviewKt2.INSTANCE,
        false
    )

    @JvmField
    val composableLambda3: ComposableLambdaImpl = ComposableLambdaKt.c(
        2130078258,
        ComposableSingletonsOCTextInputPreviewKt3.INSTANCE,
        false
    )

    @JvmField
    val composableLambda4: ComposableLambdaImpl = ComposableLambdaKt.c(
        -155496981,
        ComposableSingletonsOCTextInputPreviewKt4.INSTANCE,
        false
    )

    @JvmField
    val composableLambda5: ComposableLambdaImpl = ComposableLambdaKt.c(
        1887040944,
        ComposableSingletonsOCTextInputPreviewKt5.INSTANCE,
        false
    )

    @JvmField
    val composableLambda6: ComposableLambdaImpl = ComposableLambdaKt.c(
        -1157450933,
        ComposableSingletonsOCTextInputPreviewKt6.INSTANCE,
        false
    )

    @JvmField
    val composableLambda7: ComposableLambdaImpl = ComposableLambdaKt.c(
        1373059927,
        ComposableSingletonsOCTextInputPreviewKt7.INSTANCE,
        false
    )

    /**
     * Like every key here, this key appears only once in the object.
     */
    @JvmField
    val composableLambda8: ComposableLambdaImpl = ComposableLambdaKt.c(
        44617220,
        ComposableSingletonsOCTextInputPreviewKt8.INSTANCE,
        false
    )
}
