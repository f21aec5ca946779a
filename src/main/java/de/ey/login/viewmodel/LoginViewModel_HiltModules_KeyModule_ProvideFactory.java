/*
 * Dagger Factory whose get() returns LoginViewModel's fully qualified class name as a String
 * rather than an object instance.
 */
package de.ey.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        // This literal must match LoginViewModel's real package and name; renaming or moving the
        // class does not update it.
        return "de.ey.login.viewmodel.LoginViewModel";
    }

    public static final class InstanceHolder {
        static {
            new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
