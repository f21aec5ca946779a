/*
 * Gives a list of ErrorItemModel entries its own named type.
 */
package de.ey.opencontract.module.exceptionhandler.util

class MasterDataErrorModel : ArrayList<ErrorItemModel>()
