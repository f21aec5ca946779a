/*
 * Names three error-state layouts as singleton objects of a sealed class, so a when over them can
 * be exhaustive.
 */
package de.ey.opencontract.uicomponents.errorstate

public sealed class OCErrorStateStyleType {
    public object FullPageIllustration : OCErrorStateStyleType()
    public object FullPageIcon : OCErrorStateStyleType()
    public object InLine : OCErrorStateStyleType()
}
