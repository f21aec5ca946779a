/*
 * Holds the ComposableLambda wrappers for the dialog snapshot previews, one per
 * OCDialogSnapShotTestingLambdaN body. Each wrapper is created once, when the object is first
 * accessed, and is then shared by every caller. Each field passes composableLambdaInstance an
 * integer key, a tracked flag of false and the body's instance. The fields are set up in
 * declaration order while the object initializes, so an error while loading any one body object
 * makes the whole object fail to initialize.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Keyed composable lambda singletons used by the dialog snapshot previews.
 */
object ComposableSingletonsOCDialogSnapShotTesting {
    /**
     * The first argument is the group key the Compose runtime uses to identify this lambda. Every
     * key in this object is different, so no two fields share a group identity.
     */
    val snapshotLambda1: ComposableLambda = composableLambdaInstance(-605914195, false, OCDialogSnapShotTestingLambda1.instance)

    /**
     * Passing false as the tracked flag means the wrapper does not record the composition scopes
     * that read it, so nothing is invalidated through this instance.
     */
    val snapshotLambda2: ComposableLambda = composableLambdaInstance(-929922578, false, OCDialogSnapShotTestingLambda2.instance)

    val snapshotLambda3: ComposableLambda = composableLambdaInstance(-1253930961, false, OCDialogSnapShotTestingLambda3.instance)

    val snapshotLambda4: ComposableLambda = composableLambdaInstance(-640782485, false, OCDialogSnapShotTestingLambda4.instance)

    val snapshotLambda5: ComposableLambda = composableLambdaInstance(-1470431478, false, OCDialogSnapShotTestingLambda5.instance)

    /**
     * Keys are plain signed Int values. A positive key is as valid as a negative one, and the
     * runtime compares keys only for equality.
     */
    val snapshotLambda6: ComposableLambda = composableLambdaInstance(1994886825, false, OCDialogSnapShotTestingLambda6.instance)

    val snapshotLambda7: ComposableLambda = composableLambdaInstance(-1357212329, false, OCDialogSnapShotTestingLambda7.instance)

    val snapshotLambda8: ComposableLambda = composableLambdaInstance(-1306527336, false, OCDialogSnapShotTestingLambda8.instance)

    val snapshotLambda9: ComposableLambda = composableLambdaInstance(-1255842343, false, OCDialogSnapShotTestingLambda9.instance)

    val snapshotLambda10: ComposableLambda = composableLambdaInstance(-2034300925, false, OCDialogSnapShotTestingLambda10.instance)

    val snapshotLambda11: ComposableLambda = composableLambdaInstance(1142485858, false, OCDialogSnapShotTestingLambda11.instance)

    val snapshotLambda12: ComposableLambda = composableLambdaInstance(24305345, false, OCDialogSnapShotTestingLambda12.instance)

    val snapshotLambda13: ComposableLambda = composableLambdaInstance(984720029, false, OCDialogSnapShotTestingLambda13.instance)

    val snapshotLambda14: ComposableLambda = composableLambdaInstance(-1846609250, false, OCDialogSnapShotTestingLambda14.instance)

    val snapshotLambda15: ComposableLambda = composableLambdaInstance(-382971233, false, OCDialogSnapShotTestingLambda15.instance)

    val snapshotLambda16: ComposableLambda = composableLambdaInstance(1395013569, false, OCDialogSnapShotTestingLambda16.instance)

    val snapshotLambda17: ComposableLambda = composableLambdaInstance(276833056, false, OCDialogSnapShotTestingLambda17.instance)

    val snapshotLambda18: ComposableLambda = composableLambdaInstance(-841347457, false, OCDialogSnapShotTestingLambda18.instance)

    /**
     * Field numbers match body numbers one to one: snapshotLambdaN always wraps
     * OCDialogSnapShotTestingLambdaN.instance.
     */
    val snapshotLambda19: ComposableLambda = composableLambdaInstance(2046344254, false, OCDialogSnapShotTestingLambda19.instance)

    val snapshotLambda20: ComposableLambda = composableLambdaInstance(-422987265, false, OCDialogSnapShotTestingLambda20.instance)

    val snapshotLambda21: ComposableLambda = composableLambdaInstance(1402648512, false, OCDialogSnapShotTestingLambda21.instance)

    val snapshotLambda22: ComposableLambda = composableLambdaInstance(1799431738, false, OCDialogSnapShotTestingLambda22.instance)

    val snapshotLambda23: ComposableLambda = composableLambdaInstance(1062810434, false, OCDialogSnapShotTestingLambda23.instance)

    val snapshotLambda24: ComposableLambda = composableLambdaInstance(-879298621, false, OCDialogSnapShotTestingLambda24.instance)

    val snapshotLambda25: ComposableLambda = composableLambdaInstance(1473559620, false, OCDialogSnapShotTestingLambda25.instance)

    val snapshotLambda26: ComposableLambda = composableLambdaInstance(946684478, false, OCDialogSnapShotTestingLambda26.instance)

    val snapshotLambda27: ComposableLambda = composableLambdaInstance(-1744128864, false, OCDialogSnapShotTestingLambda27.instance)

    val snapshotLambda28: ComposableLambda = composableLambdaInstance(-1819967425, false, OCDialogSnapShotTestingLambda28.instance)

    val snapshotLambda29: ComposableLambda = composableLambdaInstance(-1895805986, false, OCDialogSnapShotTestingLambda29.instance)

    val snapshotLambda30: ComposableLambda = composableLambdaInstance(-913038907, false, OCDialogSnapShotTestingLambda30.instance)

    val snapshotLambda31: ComposableLambda = composableLambdaInstance(-925161616, false, OCDialogSnapShotTestingLambda31.instance)

    val snapshotLambda32: ComposableLambda = composableLambdaInstance(1122444552, false, OCDialogSnapShotTestingLambda32.instance)

    val snapshotLambda33: ComposableLambda = composableLambdaInstance(2129125799, false, OCDialogSnapShotTestingLambda33.instance)

    val snapshotLambda34: ComposableLambda = composableLambdaInstance(-1159160250, false, OCDialogSnapShotTestingLambda34.instance)

    /**
     * To add a wrapper, add a field with a key no other field uses and a matching body object that
     * exposes instance.
     */
    val snapshotLambda35: ComposableLambda = composableLambdaInstance(-1127337588, false, OCDialogSnapShotTestingLambda35.instance)
}
