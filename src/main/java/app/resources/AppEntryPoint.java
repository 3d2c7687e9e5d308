package app.resources;

import com.calvetec.whatsappdownloader.ui.WaSliderActivityInjector;
import com.task.ui.component.collection.CollectionActivityInjector;
import com.task.ui.component.rennoLin.RennoLinActivityInjector;
import com.task.ui.component.home.HomeActivityInjector;
import com.task.ui.component.permission.PermissionActivityInjector;
import com.task.ui.component.splash.SplashActivityInjector;
import com.task.ui.component.viewPosts.ViewPostActivityInjector;
import com.task.userProfile.UserProfileInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component: injects the activities and hands out fragment and view model factories.
 */
public abstract class AppEntryPoint implements WaSliderActivityInjector, CollectionActivityInjector, RennoLinActivityInjector, HomeActivityInjector, PermissionActivityInjector, SplashActivityInjector, ViewPostActivityInjector, UserProfileInjector, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
