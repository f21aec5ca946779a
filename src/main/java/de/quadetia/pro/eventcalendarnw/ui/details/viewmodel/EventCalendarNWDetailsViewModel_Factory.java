/*
 * A Dagger factory class that carries scope and qualifier metadata annotations; its get method
 * implements the raw Factory interface and is declared to return Object.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventCalendarNWDetailsViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
