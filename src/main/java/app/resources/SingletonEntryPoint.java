package app.resources;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Application-wide component.
 */
public abstract class SingletonEntryPoint implements AppInjector, oc.a_2.a_3, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, tc.a_2 {
}
