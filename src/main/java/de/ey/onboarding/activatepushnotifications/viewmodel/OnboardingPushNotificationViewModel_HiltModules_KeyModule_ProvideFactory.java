/*
 * Dagger factory that supplies the push-notification view model's fully qualified class name as a
 * string.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingPushNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is the package plus class name of the view model, so moving or renaming that
    // class means changing this string.
    return "de.ey.onboarding.activatepushnotifications.viewmodel.OnboardingPushNotificationViewModel";
  }

  /**
   * Its static initializer runs once, when the holder class is first initialized, and constructs
   * one factory.
   */
  public static final class InstanceHolder {
    static {
      new OnboardingPushNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
