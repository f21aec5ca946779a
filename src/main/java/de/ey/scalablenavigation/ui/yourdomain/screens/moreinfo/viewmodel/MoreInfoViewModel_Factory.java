/*
 * Dagger-generated factory implementing the raw Factory interface, so unchecked and rawtypes
 * warnings are suppressed; its scope and qualifier metadata annotations carry no values.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreInfoViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
