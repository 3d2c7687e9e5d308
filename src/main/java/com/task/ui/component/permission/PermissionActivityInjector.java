/*
 * Interface the component must implement for PermissionBaseActivity to inject a
 * PermissionActivity.
 */
package com.task.ui.component.permission;

public interface PermissionActivityInjector {
  void injectPermissionActivity(PermissionActivity permissionActivity);
}
