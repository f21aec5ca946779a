/*
 * No-op switch callback for lambda-1: invoke ignores checked and returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

internal object OCListItemSwitchPreviewOnCheckedChange1 : Function1<Boolean, Unit> {
  public override fun invoke(checked: Boolean): Unit = Unit
}
