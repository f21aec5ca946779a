/*
 * Holds the composable lambdas for the large health goal card previews as static fields. Each
 * field wraps the INSTANCE of one sibling lambda class through ComposableLambdaKt.c, together with
 * a fixed integer key and false. Because this is a Kotlin object, every field is built once when
 * the object loads and is shared after that. The card fields reach classes that call
 * OCHealthGoalCard2Kt.healthGoalCard with one card value each. The icon fields reach classes that
 * pass one resource number each to IconKt.a at size 12f.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

object ComposableSingletonsOCHealthGoalCardLargePreviewKt {
    @JvmField
    val firstContent: ComposableLambdaImpl = ComposableLambdaKt.c(211005423,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt1.INSTANCE, false)
    /**
     * Field order does not follow class numbers. progressCard through completedWithoutBonusCard
     * use Kt6 to Kt9, while firstIcon through fourthIcon further down use Kt2 to Kt5. Check the
     * INSTANCE name, not the position, before you change a field.
     */
    @JvmField
    val progressCard: ComposableLambdaImpl = ComposableLambdaKt.c(-16635027,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt6.INSTANCE, false)
    @JvmField
    val checkPendingCard: ComposableLambdaImpl = ComposableLambdaKt.c(-307431317,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt7.INSTANCE, false)
    @JvmField
    val completedCard: ComposableLambdaImpl = ComposableLambdaKt.c(1226900611,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt8.INSTANCE, false)
    @JvmField
    val completedWithoutBonusCard: ComposableLambdaImpl = ComposableLambdaKt.c(1134337522,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt9.INSTANCE, false)
    @JvmField
    val sixthContent: ComposableLambdaImpl = ComposableLambdaKt.c(1531180253,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt10.INSTANCE, false)
    @JvmField
    val seventhContent: ComposableLambdaImpl = ComposableLambdaKt.c(-2042587132,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt11.INSTANCE, false)
    @JvmField
    val eighthContent: ComposableLambdaImpl = ComposableLambdaKt.c(-982686834,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt12.INSTANCE, false)
    @JvmField
    val ninthContent: ComposableLambdaImpl = ComposableLambdaKt.c(-242137010,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt13.INSTANCE, false)
    /**
     * The thirteen integer keys in this object are all different from one another.
     */
    @JvmField
    val firstIcon: ComposableLambdaImpl = ComposableLambdaKt.c(1731815657,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt2.INSTANCE, false)
    @JvmField
    val secondIcon: ComposableLambdaImpl = ComposableLambdaKt.c(74809416,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt3.INSTANCE, false)
    @JvmField
    val thirdIcon: ComposableLambdaImpl = ComposableLambdaKt.c(-1582196825,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt4.INSTANCE, false)
    @JvmField
    val fourthIcon: ComposableLambdaImpl = ComposableLambdaKt.c(1055764230,
            ComposableSingletonsOCHealthGoalCardLargePreviewKt5.INSTANCE, false)
}
