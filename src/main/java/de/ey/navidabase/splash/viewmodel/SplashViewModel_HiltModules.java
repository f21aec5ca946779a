/*
 * Groups the two Hilt modules tied to SplashViewModel via @OriginatingElement, one installed in
 * the view-model component and one in the activity-retained component.
 */
package de.ey.navidabase.splash.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SplashViewModel.class)
public final class SplashViewModel_HiltModules {

    /**
     * Abstract so it can carry abstract binding methods, though it declares none.
     */
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    /**
     * Installed in ActivityRetainedComponent, which outlives single view models; it declares no
     * provider methods.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }
}
