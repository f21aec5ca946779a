/*
 * Declares the address fields shared by the Yuble and Queo card contracts.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import java.util.ArrayList

interface CommonYubleQueoCofig {
    val addressResId:Int?
    val address: ArrayList<String>
}
