/*
 * Error is a singleton OCBannerType; in this package, an unqualified Error means this object, not
 * kotlin.Error.
 */
package de.ey.opencontract.uicomponents.banner

public object Error : OCBannerType()
