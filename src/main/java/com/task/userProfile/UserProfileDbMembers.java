/*
 * Assigns the given PostsDB to a UserProfileActivity's postsDb field during injection.
 */
package com.task.userProfile;

import com.calvetec.roomdb.downloads.PostsDB;

public final class UserProfileDbMembers {
  public static void injectDb(UserProfileActivity instance, PostsDB dependency) {
    instance.postsDb = dependency;
  }
}
