/*
 * Declares a Dagger Factory whose scope metadata names javax.inject.Singleton, so Dagger treats
 * the binding as singleton-scoped and shares one result per component, and the raw Factory type
 * explains the suppressed unchecked and rawtypes warnings.
 */
package de.quadetia.pro.consentmanagement.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentModule_ProvideConsentRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
