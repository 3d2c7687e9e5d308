/*
 * Supplies the fully qualified UserProfileViewModel class name that the key provider returns.
 */
package com.task.userProfile;

public final class UserProfileViewModelClassName {
  public static String getViewModelClassName() {
    return "com.task.userProfile.UserProfileViewModel";
  }
}
