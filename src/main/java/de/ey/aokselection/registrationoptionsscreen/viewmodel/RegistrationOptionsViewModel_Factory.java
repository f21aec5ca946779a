/*
 * Dagger Factory with empty qualifier and scope metadata whose get() never returns: throw null
 * makes Java raise a NullPointerException on every call.
 */
package de.ey.aokselection.registrationoptionsscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RegistrationOptionsViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
