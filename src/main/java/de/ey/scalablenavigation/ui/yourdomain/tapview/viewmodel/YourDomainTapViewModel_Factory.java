/*
 * Dagger-generated factory implementing the raw Factory interface, hence the unchecked and
 * rawtypes suppression; its scope and qualifier metadata annotations carry no values.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel;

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
public final class YourDomainTapViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
