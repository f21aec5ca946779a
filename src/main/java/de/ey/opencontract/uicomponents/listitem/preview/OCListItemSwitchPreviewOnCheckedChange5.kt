/*
 * No-op switch callback for lambda-5: invoke discards checked and returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

internal object OCListItemSwitchPreviewOnCheckedChange5 : Function1<Boolean, Unit> {
  public override fun invoke(checked: Boolean): Unit = Unit
}
