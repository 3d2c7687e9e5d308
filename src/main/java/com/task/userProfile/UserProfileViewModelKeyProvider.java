/*
 * Supplies the UserProfileViewModel class name as a key; get delegates to getKey, which
 * null-checks it through Dagger.
 */
package com.task.userProfile;

public final class UserProfileViewModelKeyProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UserProfileViewModelClassName.getViewModelClassName());
  }
}
