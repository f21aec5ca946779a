/*
 * Holds 46 ComposableLambdaImpl values, previewLambda1 through previewLambda46, as read-only
 * properties of one internal object, so each is built a single time and every reader gets that
 * same instance. Each value comes from one call to c with an int, the matching
 * OCToastPreviewLambda object and false. The JVM makes all 46 calls together, in declaration
 * order, the first time the object is touched, and class initialization confines that work to one
 * thread. The declaration order does not follow the numbers, so find a field by its name.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.c

// Shared composable lambda instances used by the toast previews, each created under a fixed key.
internal object OCToastPreviewSingletons {
	/**
	 * Declared first, so its call to c runs before any other. An exception here or in any later
	 * initializer stops the object from initializing, and none of its fields can then be read.
	 */
	internal val previewLambda1: ComposableLambdaImpl = c(
		1590990754,
		OCToastPreviewLambda1,
		false
	)

	internal val previewLambda12: ComposableLambdaImpl = c(
		228157157,
		OCToastPreviewLambda12,
		false
	)

	internal val previewLambda23: ComposableLambdaImpl = c(
		-560554359,
		OCToastPreviewLambda23,
		false
	)

	internal val previewLambda34: ComposableLambdaImpl = c(
		259896804,
		OCToastPreviewLambda34,
		false
	)

	internal val previewLambda42: ComposableLambdaImpl = c(
		-1102936793,
		OCToastPreviewLambda42,
		false
	)

	internal val previewLambda43: ComposableLambdaImpl = c(
		-1891648309,
		OCToastPreviewLambda43,
		false
	)

	internal val previewLambda44: ComposableLambdaImpl = c(
		260267177,
		OCToastPreviewLambda44,
		false
	)

	internal val previewLambda45: ComposableLambdaImpl = c(
		1890132140,
		OCToastPreviewLambda45,
		false
	)

	internal val previewLambda46: ComposableLambdaImpl = c(
		-501747376,
		OCToastPreviewLambda46,
		false
	)

	/**
	 * From here on, the fields follow numeric order from 2 up to 41, skipping 12, 23 and 34, which
	 * sit near the top along with 1 and 42 to 46.
	 */
	internal val previewLambda2: ComposableLambdaImpl = c(
		141575338,
		OCToastPreviewLambda2,
		false
	)

	internal val previewLambda3: ComposableLambdaImpl = c(
		778750663,
		OCToastPreviewLambda3,
		false
	)

	internal val previewLambda4: ComposableLambdaImpl = c(
		1578967971,
		OCToastPreviewLambda4,
		false
	)

	internal val previewLambda5: ComposableLambdaImpl = c(
		-1189518612,
		OCToastPreviewLambda5,
		false
	)

	internal val previewLambda6: ComposableLambdaImpl = c(
		-552343287,
		OCToastPreviewLambda6,
		false
	)

	internal val previewLambda7: ComposableLambdaImpl = c(
		247874021,
		OCToastPreviewLambda7,
		false
	)

	internal val previewLambda8: ComposableLambdaImpl = c(
		951495601,
		OCToastPreviewLambda8,
		false
	)

	internal val previewLambda9: ComposableLambdaImpl = c(
		-1394207474,
		OCToastPreviewLambda9,
		false
	)

	internal val previewLambda10: ComposableLambdaImpl = c(
		-338627350,
		OCToastPreviewLambda10,
		false
	)

	internal val previewLambda11: ComposableLambdaImpl = c(
		-682588277,
		OCToastPreviewLambda11,
		false
	)

	internal val previewLambda13: ComposableLambdaImpl = c(
		121870056,
		OCToastPreviewLambda13,
		false
	)

	internal val previewLambda14: ComposableLambdaImpl = c(
		2089500356,
		OCToastPreviewLambda14,
		false
	)

	internal val previewLambda15: ComposableLambdaImpl = c(
		-2013682227,
		OCToastPreviewLambda15,
		false
	)

	internal val previewLambda16: ComposableLambdaImpl = c(
		-1209223894,
		OCToastPreviewLambda16,
		false
	)

	internal val previewLambda17: ComposableLambdaImpl = c(
		758406406,
		OCToastPreviewLambda17,
		false
	)

	internal val previewLambda18: ComposableLambdaImpl = c(
		-86232366,
		OCToastPreviewLambda18,
		false
	)

	internal val previewLambda19: ComposableLambdaImpl = c(
		-1810533009,
		OCToastPreviewLambda19,
		false
	)

	internal val previewLambda20: ComposableLambdaImpl = c(
		-878877621,
		OCToastPreviewLambda20,
		false
	)

	internal val previewLambda21: ComposableLambdaImpl = c(
		-1548639869,
		OCToastPreviewLambda21,
		false
	)

	internal val previewLambda22: ComposableLambdaImpl = c(
		1383493830,
		OCToastPreviewLambda22,
		false
	)

	internal val previewLambda24: ComposableLambdaImpl = c(
		594782314,
		OCToastPreviewLambda24,
		false
	)

	internal val previewLambda25: ComposableLambdaImpl = c(
		1415233477,
		OCToastPreviewLambda25,
		false
	)

	internal val previewLambda26: ComposableLambdaImpl = c(
		52399880,
		OCToastPreviewLambda26,
		false
	)

	internal val previewLambda27: ComposableLambdaImpl = c(
		-736311636,
		OCToastPreviewLambda27,
		false
	)

	internal val previewLambda28: ComposableLambdaImpl = c(
		1579903690,
		OCToastPreviewLambda28,
		false
	)

	internal val previewLambda29: ComposableLambdaImpl = c(
		-1085198643,
		OCToastPreviewLambda29,
		false
	)

	internal val previewLambda30: ComposableLambdaImpl = c(
		817889137,
		OCToastPreviewLambda30,
		false
	)

	internal val previewLambda31: ComposableLambdaImpl = c(
		1311640897,
		OCToastPreviewLambda31,
		false
	)

	internal val previewLambda32: ComposableLambdaImpl = c(
		803771946,
		OCToastPreviewLambda32,
		false
	)

	internal val previewLambda33: ComposableLambdaImpl = c(
		143674050,
		OCToastPreviewLambda33,
		false
	)

	internal val previewLambda35: ComposableLambdaImpl = c(
		2111304350,
		OCToastPreviewLambda35,
		false
	)

	internal val previewLambda36: ComposableLambdaImpl = c(
		-1960529531,
		OCToastPreviewLambda36,
		false
	)

	internal val previewLambda37: ComposableLambdaImpl = c(
		1003343815,
		OCToastPreviewLambda37,
		false
	)

	@JvmField
	internal val previewLambda38: ComposableLambdaImpl = c(
		1069978444,
		OCToastPreviewLambda38,
		false
	)

	/**
	 * No two of the 46 fields pass the same leading number to c; a new field should keep its own
	 * number distinct from all of these.
	 */
	internal val previewLambda39: ComposableLambdaImpl = c(
		-1359824047,
		OCToastPreviewLambda39,
		false
	)

	internal val previewLambda40: ComposableLambdaImpl = c(
		1604049299,
		OCToastPreviewLambda40,
		false
	)

	/**
	 * Last in declaration order, so its call to c runs after all the others during initialization.
	 * The third argument is false here, as it is in every field.
	 */
	internal val previewLambda41: ComposableLambdaImpl = c(
		-1293639656,
		OCToastPreviewLambda41,
		false
	)
}
