/*
 * Declares an empty class implementing Showkase's root module interface.
 */
package de.ey.opencontract

import com.airbnb.android.showkase.annotation.ShowkaseRootModule

class RootModule : ShowkaseRootModule
