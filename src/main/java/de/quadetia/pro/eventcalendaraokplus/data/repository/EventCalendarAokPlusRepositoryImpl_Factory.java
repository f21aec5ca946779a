/*
 * Declares a Dagger factory for EventCalendarAokPlusRepositoryImpl, tagged as generated, with
 * empty scope and qualifier metadata, so it carries no scope annotation and no qualifier.
 */
package de.quadetia.pro.eventcalendaraokplus.data.repository;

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
public final class EventCalendarAokPlusRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
