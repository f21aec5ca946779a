/*
 * A Dagger factory class marked as generated, with scope and qualifier metadata, whose get method
 * implements the raw Factory interface and is declared to return Object.
 */
package de.quadetia.pro.eventcalenderbawu.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventCalenderModule_ProvideEventCalenderRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
