package com.task.userProfile;

public final class UserProfileViewModelKeyProvider implements bd.a_2 {
  public static String get() {
    // The key's only input is the class name string from UserProfileViewModelClassName.
    return uc.b_2.c(UserProfileViewModelClassName.getViewModelClassName());
  }
}
