/*
 * Dagger Factory whose get() returns CmsNotAvailableViewModel's fully qualified class name as a
 * String instead of creating the view model.
 */
package de.ey.navidabase.cms.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CmsNotAvailableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        // This literal must match the view model's actual package and class name; renaming or
        // moving CmsNotAvailableViewModel does not change it.
        return "de.ey.navidabase.cms.viewmodel.CmsNotAvailableViewModel";
    }

    public static final class InstanceHolder {
        static {
            new CmsNotAvailableViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
