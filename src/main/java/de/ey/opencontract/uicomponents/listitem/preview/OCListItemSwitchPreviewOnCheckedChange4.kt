/*
 * No-op switch callback for lambda-4: invoke ignores checked and returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

internal object OCListItemSwitchPreviewOnCheckedChange4 : Function1<Boolean, Unit> {
  public override fun invoke(checked: Boolean): Unit = Unit
}
