/*
 * No-op switch callback for lambda-3: invoke drops checked and returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

internal object OCListItemSwitchPreviewOnCheckedChange3 : Function1<Boolean, Unit> {
  public override fun invoke(checked: Boolean): Unit = Unit
}
