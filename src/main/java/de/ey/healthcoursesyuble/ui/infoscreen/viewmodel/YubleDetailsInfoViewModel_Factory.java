/*
 * Dagger factory class marked as generated, with empty qualifier and scope metadata, implementing
 * the raw Factory interface.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class YubleDetailsInfoViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
