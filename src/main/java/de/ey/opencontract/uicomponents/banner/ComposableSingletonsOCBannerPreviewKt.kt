/*
 * Holds eight composable lambdas as shared single instances. Kotlin creates all of them together
 * the first time the object is accessed, and the banner previews reuse them instead of building
 * new lambdas.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas used by the banner previews, each wrapped with its own key.
 */
object ComposableSingletonsOCBannerPreviewKt {
	/**
	 * Each of the eight keys is distinct. False marks the instance as untracked, and the third
	 * argument is the block the lambda runs.
	 */
	val previewLambda1: ComposableLambda = composableLambdaInstance(1189186821, false, ComposableSingletonsOCBannerPreviewKt1)
	val previewLambda2: ComposableLambda = composableLambdaInstance(680818160, false, ComposableSingletonsOCBannerPreviewKt2)
	val previewLambda3: ComposableLambda = composableLambdaInstance(2130468001, false, ComposableSingletonsOCBannerPreviewKt3)
	val previewLambda4: ComposableLambda = composableLambdaInstance(-1956293420, false, ComposableSingletonsOCBannerPreviewKt4)
	val previewLambda5: ComposableLambda = composableLambdaInstance(810922322, false, ComposableSingletonsOCBannerPreviewKt5)
	val previewLambda6: ComposableLambda = composableLambdaInstance(-1314530513, false, ComposableSingletonsOCBannerPreviewKt6)
	val previewLambda7: ComposableLambda = composableLambdaInstance(171664878, false, ComposableSingletonsOCBannerPreviewKt7)
	/**
	 * Any further entry needs a key not already used above.
	 */
	val previewLambda8: ComposableLambda = composableLambdaInstance(-1448372717, false, ComposableSingletonsOCBannerPreviewKt8)
}
