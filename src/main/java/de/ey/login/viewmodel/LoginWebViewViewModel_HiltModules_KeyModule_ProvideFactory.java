/*
 * Dagger Factory whose get() yields LoginWebViewViewModel's fully qualified class name as a
 * String, not an instance of the class.
 */
package de.ey.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        // The literal must stay in step with the class's real package and name; moving or renaming
        // the class leaves it stale.
        return "de.ey.login.viewmodel.LoginWebViewViewModel";
    }

    public static final class InstanceHolder {
        static {
            new LoginWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}
