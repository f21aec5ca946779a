/*
 * A Dagger-generated factory with scope and qualifier metadata; get implements the raw Factory
 * interface and is declared to return Object.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseBookingViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
