package com.task.userProfile;

/**
 * The object returned by generatedComponent() in HiltUserProfileActivity must implement this, or
 * inject() throws ClassCastException.
 */
public interface UserProfileInjector {
  void injectActivity(UserProfileActivity userProfileActivity);
}
