/*
 * Dagger marks this module factory as generated and gives it empty scope and qualifier metadata.
 * Because it implements the raw Factory type, unchecked and rawtypes warnings are suppressed.
 */
package de.quadetia.pro.healthcoursenw.di;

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
public final class EventCalendarAokPlusModule_ProvideEventCalenderAokPlusRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
