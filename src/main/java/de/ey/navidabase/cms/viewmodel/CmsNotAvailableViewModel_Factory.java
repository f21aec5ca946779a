/*
 * Dagger Factory for CmsNotAvailableViewModel, a view model built without any injected
 * dependencies.
 */
package de.ey.navidabase.cms.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CmsNotAvailableViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        // Builds a new view model on every call with the no-argument constructor; nothing is
        // cached, so two calls yield two distinct objects.
        return new CmsNotAvailableViewModel();
    }

    public static final class InstanceHolder {
        static {
            new CmsNotAvailableViewModel_Factory();
        }
    }
}
