/*
 * No-op switch callback for lambda-2: invoke discards checked and returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

internal object OCListItemSwitchPreviewOnCheckedChange2 : Function1<Boolean, Unit> {
  public override fun invoke(checked: Boolean): Unit = Unit
}
