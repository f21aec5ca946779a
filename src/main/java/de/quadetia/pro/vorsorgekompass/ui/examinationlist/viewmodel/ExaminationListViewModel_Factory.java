/*
 * Declares the Dagger Factory that stands as the provision point for ExaminationListViewModel; it
 * has no fields and takes no dependencies through a constructor.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExaminationListViewModel_Factory implements Factory<ExaminationListViewModel> {
  @Override
  public ExaminationListViewModel get() {
    throw null;
  }
}
