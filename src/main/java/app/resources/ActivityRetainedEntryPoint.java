package app.resources;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Component that outlives configuration changes; builds activity components and holds the retained lifecycle.
 */
public abstract class ActivityRetainedEntryPoint implements nc.b_2, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, tc.a_2 {
}
