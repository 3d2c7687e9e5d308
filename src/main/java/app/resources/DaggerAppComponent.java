/*
 * Wires the app's object graph by hand as a Hilt-style component tree. An application component
 * holds the long-lived singletons and creates an activity-retained component. That component
 * creates activity components, which in turn create fragment components and view model builders.
 * Each level keeps references to its ancestors, so its providers can reach the shared singletons.
 * Objects are made on demand by SwitchingProvider classes, whose integer id picks one factory call
 * in a switch. Application-level providers are wrapped in DoubleCheck so each object is built once
 * and reused, while activities, fragments and view models get their dependencies through inject
 * methods and a map keyed by class name.
 */
package app.resources;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import base.BaseViewModelMembers;

import app.categories.CategoriesFragment;
import app.stories.StoriesFragment;
import categories.CategorisedStoriesViewModelKeyProvider;

import celebs.SingleCategoryStoriesViewModelKeyProvider;

import com.calvetec.rennolin.data.local.RennoLinDB;
import com.calvetec.rennolin.ui.categories.CategorisedStoriesViewModel;
import com.calvetec.rennolin.ui.celebs.SingleCategoryStoriesViewModel;
import com.calvetec.rennolin.ui.stories.StoriesViewModel;
import com.calvetec.rennolin.ui.stories.StoriesViewModelKeyProvider;
import com.calvetec.roomdb.downloads.PostsDB;
import com.calvetec.roomdb.tabs.TabsDB;
import com.calvetec.whatsappdownloader.ui.WaSliderActivity;
import com.task.App;
import com.task.ui.component.collection.CollectionActivity;
import com.task.ui.component.collection.CollectionActivityMembers;
import com.task.ui.component.rennoLin.RennoLinActivity;
import com.task.ui.component.downloads.DownloadsActivity;
import com.task.ui.component.downloads.DownloadsFragment;
import com.task.ui.component.downloads.DownloadsFragmentMembers;
import com.task.ui.component.downloads.SavedFragment;
import com.task.ui.component.downloads.SavedViewModel;
import com.task.ui.component.downloads.SavedViewModelCreator;
import com.task.ui.component.downloads.SavedViewModelKey;
import com.task.ui.component.home.HomeActivity;
import com.task.ui.component.home.HomeActivityFieldInjector;
import com.task.ui.component.permission.PermissionActivity;
import com.task.ui.component.permission.PermissionActivityFieldInjector;
import com.task.ui.component.postSaver.PostSaverViewModel;
import com.task.ui.component.splash.SplashActivity;
import com.task.ui.component.splash.SplashActivityFieldInjector;
import com.task.ui.component.tabs.TabsFragment;
import com.task.ui.component.tabs.TabsViewModel;
import com.task.ui.component.tabs.TabsViewModelFactory;
import com.task.ui.component.tabs.TabsViewModelKeyProvider;
import com.task.ui.component.tools.ToolsFragment;
import com.task.ui.component.tools.ToolsFragmentFieldInjector;
import com.task.ui.component.viewPosts.ViewPostActivity;
import com.task.ui.component.viewPosts.ViewPostActivityFieldInjector;
import com.task.ui.component.viewPosts.ViewPostViewModel;
import com.task.ui.component.viewPosts.ViewPostViewModelFactory;
import com.task.ui.component.viewPosts.ViewPostViewModelKeyProvider;
import com.task.ui.component.webview.WebViewViewModel;
import com.task.ui.screens.browser.BrowserFragment;
import com.task.ui.screens.browser.BrowserFragmentMembers;
import com.task.ui.screens.browser.BrowserViewModel;
import com.task.ui.screens.browser.BrowserViewModelFactory;
import com.task.ui.screens.browser.BrowserViewModelKeyProvider;
import com.task.ui.screens.history.HistoryViewModel;
import com.task.ui.screens.pasteLink.PasteLinkFragment;
import com.task.ui.screens.pasteLink.PasteLinkFragmentMembers;
import com.task.ui.screens.web.WebFragment;
import com.task.ui.screens.web.WebFragmentMembers;
import com.task.userProfile.UserProfileActivity;
import com.task.userProfile.UserProfileDbMembers;
import com.task.userProfile.UserProfileViewModel;
import com.task.userProfile.UserProfileViewModelKeyProvider;

import app.data.ContentRepository;

import com.calvetec.rennolin.data.local.CategoriesDao;
import com.calvetec.rennolin.data.local.StoriesDao;
import com.calvetec.rennolin.data.local.UserStoriesDao;
import com.calvetec.rennolin.data.local.UsersDao;

import database.ContentRepositoryFactory;
import database.HistoryDaoFactory;
import database.PostDaoFactory;
import database.PostsDbFactory;
import database.RecentProfileDaoFactory;
import app.database2.RepositoryFactory;
import database.TabDaoFactory;
import database.TabsDbFactory;

import app.downloads.dao.PostDao;

import history.HistoryViewModelFactory;
import history.HistoryViewModelKeyProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.network.NetworkModule;
import network.RetrofitFactory;
import network.SharedPrefsFactory;
import network.TabRepositoryFactory;
import network.VideoMediaServiceFactory;
import network.VideoRepositoryFactory;

import okhttp3.OkHttpClient;

import postsaver.PostSaverViewModelFactory;
import postsaver.PostSaverViewModelKeyProvider;

import prefs.SharedPrefs;

import app.profiles.RecentProfileDao;

import com.calvetec.rennolin.data.remote.StoryRemoteDataSource;

import app.repository.TabRepository;
import app.repository.VideoRepository;

import retrofit2.Retrofit;

import app.network.VideoMediaService;

import stories.CategoriesDaoFactory;
import stories.CuratedStoriesDbFactory;
import stories.InterceptorFactory;
import stories.OkHttpClientFactory;
import stories.StoriesDaoFactory;
import stories.StoriesRetrofitFactory;
import stories.UserStoriesDaoFactory;
import stories.UsersDaoFactory;

import app.rennolin.repository.StoryRepository;

import app.tabs.db.HistoryDao;
import app.tabs.db.TabDao;

import webview.WebViewViewModelFactory;
import webview.WebViewViewModelKeyProvider;

/**
 * Holds no state of its own: callers start with builder(), supply the ApplicationContextModule,
 * and call build to get the root component.
 */
public final class DaggerAppComponent {

  /**
   * Each call returns a new, empty Builder, so builders are never shared between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for the application component.
   */
  public static final class Builder {
    /**
     * Left null until build; no setter in this builder assigns it, so build fills it with a new
     * RepositoryFactory.
     */
    private RepositoryFactory databaseModule;

    /**
     * Handled like databaseModule: created in build when still null.
     */
    private NetworkModule networkModule;

    /**
     * Required input. It is the component's only source of the Application and Context, which the
     * database factories and TabsViewModel need.
     */
    private ApplicationContextModule appModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Stores the module after a null check; returns this for chaining.
     */
    public Builder setAppModule(ApplicationContextModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module, so the failure points
      // at the caller and not at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Defaults the two modules, checks that appModule was set, then builds the application
     * component.
     */
    public SingletonEntryPoint build() {
      // The null checks keep a module already present, so calling build twice on one builder
      // reuses the first modules but still yields a second, separate component with its own
      // singletons.
      if (databaseModule == null) {
        this.databaseModule = new RepositoryFactory();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Runs after the defaults, so the only missing input it can report is the app module;
      // Dagger's check throws IllegalStateException when it is null.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new AppComponentImpl(databaseModule, networkModule, appModule);
    }
  }

  /**
   * Application-scope component. Its singleton providers are created in initialize and live as
   * long as this object, so each singleton exists once per component instance.
   */
  private static final class AppComponentImpl extends SingletonEntryPoint {
    /**
     * Kept so SwitchingProvider can pass the modules to factories when an object is first
     * requested.
     */
    private final NetworkModule networkModule;

    private final ApplicationContextModule appModule;

    /**
     * Alias of this, set by the field initializer before the constructor body runs, so initialize
     * can hand it to every SwitchingProvider.
     */
    private final AppComponentImpl appComponent = this;

    /**
     * Each Provider field below is assigned once in initialize and then holds a DoubleCheck
     * wrapper: the first get builds the object and later gets return that same object.
     */
    private Provider<SharedPrefs> sharedPrefsProvider;

    private Provider<PostsDB> postsDbProvider;

    private Provider<TabsDB> tabsDbProvider;

    private Provider<TabDao> tabDaoProvider;

    private Provider<HistoryDao> historyDaoProvider;

    private Provider<TabRepository> tabRepositoryProvider;

    /**
     * RennoLinDB is the one database behind all four story DAO helpers.
     */
    private Provider<RennoLinDB> rennoLinDbProvider;

    /**
     * Passed as the module argument to ContentRepositoryFactory in SwitchingProvider case 7.
     */
    private final RepositoryFactory repositoryFactory;

    private Provider<ContentRepository> contentRepositoryProvider;

    /**
     * Retrofit built from NetworkModule for the video service. It is separate from the Retrofit
     * that createRetrofit makes for story data.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<VideoMediaService> videoMediaServiceProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    /**
     * The module fields are assigned before initialize. The providers read those fields only when
     * get is called, but they must be set before the first get.
     */
    private AppComponentImpl(RepositoryFactory repositoryFactoryParam,
        NetworkModule networkModuleParam, ApplicationContextModule appModuleParam) {
      this.networkModule = networkModuleParam;
      this.appModule = appModuleParam;
      this.repositoryFactory = repositoryFactoryParam;
      initialize(repositoryFactoryParam, networkModuleParam, appModuleParam);

    }

    /**
     * Not cached: every call builds a new interceptor and a new OkHttpClient.
     */
    private OkHttpClient createOkHttpClient() {
      return OkHttpClientFactory.provide(InterceptorFactory.provide());
    }

    /**
     * Each call builds a new Retrofit on a new client. This path serves story remote data and does
     * not go through retrofitProvider or NetworkModule.
     */
    private Retrofit createRetrofit() {
      return StoriesRetrofitFactory.provide(createOkHttpClient());
    }

    /**
     * The DAO helpers fetch their database through the provider on each call and keep no DAO.
     * PostDao and RecentProfileDao come from PostsDB, the other four from RennoLinDB.
     */
    private PostDao provideDownloadsDao() {
      // postsDbProvider is a DoubleCheck wrapper, so repeated calls get DAOs backed by the same
      // PostsDB instance.
      return PostDaoFactory.provide(postsDbProvider.get());
    }

    /**
     * Returns a RecentProfileDao from PostsDB. The HistoryDao that the tab repository uses comes
     * from TabsDB through case 5.
     */
    private RecentProfileDao provideHistoryDao() {
      return RecentProfileDaoFactory.provide(postsDbProvider.get());
    }

    private StoriesDao provideStoriesDao() {
      return StoriesDaoFactory.provide(rennoLinDbProvider.get());
    }

    /**
     * Returns a UserStoriesDao. Together with the other three RennoLinDB helpers, it fills
     * StoryRepository's four DAO arguments.
     */
    private UserStoriesDao provideCategoriesDao() {
      return UserStoriesDaoFactory.provide(rennoLinDbProvider.get());
    }

    private UsersDao provideCelebsDao() {
      return UsersDaoFactory.provide(rennoLinDbProvider.get());
    }

    private CategoriesDao provideTabsDao() {
      return CategoriesDaoFactory.provide(rennoLinDbProvider.get());
    }

    /**
     * Only creates wrappers; no database, client or repository is built here. Each id must match
     * the case whose result has the field's type argument, because get casts unchecked and a
     * mismatch surfaces as ClassCastException at the caller. Statement order is free:
     * tabRepositoryProvider (id 2) is made after tabDaoProvider (id 3), yet case 2 reads
     * tabDaoProvider only when first asked.
     */
    private final void initialize(final RepositoryFactory repositoryFactoryParam,
        final NetworkModule networkModuleParam, final ApplicationContextModule appModuleParam) {
      this.sharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(appComponent, 0));
      this.postsDbProvider = DoubleCheck.provider(new SwitchingProvider<PostsDB>(appComponent, 1));
      this.tabsDbProvider = DoubleCheck.provider(new SwitchingProvider<TabsDB>(appComponent, 4));
      this.tabDaoProvider = DoubleCheck.provider(new SwitchingProvider<TabDao>(appComponent, 3));
      this.historyDaoProvider = DoubleCheck.provider(new SwitchingProvider<HistoryDao>(appComponent, 5));
      this.tabRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TabRepository>(appComponent, 2));
      this.rennoLinDbProvider = DoubleCheck.provider(new SwitchingProvider<RennoLinDB>(appComponent, 6));
      this.contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(appComponent, 7));
      // Video chain on the first get of videoRepositoryProvider: id 8 asks
      // videoMediaServiceProvider (id 9), which asks retrofitProvider (id 10). Retrofit, service
      // and repository are thus each built once, from the inside out.
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 10));
      this.videoMediaServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoMediaService>(appComponent, 9));
      this.videoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoRepository>(appComponent, 8));
    }

    /**
     * No field of App is set here, so the call from InjectingApplication.ensureInjected has no
     * effect on the app object.
     */
    @Override
    public void inject(App app) {
    }

    /**
     * An empty set means this component supplies no value for the fragment getContext flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a fresh builder, and each build of it gives a new retained component with
      // its own lifecycle. The app singletons are still shared through appComponent.
      return new ActivityRetainedCBuilder(this.appComponent);
    }

    /**
     * Resolves one app-level binding by id. It holds the component rather than the objects, so
     * dependencies are looked up at get time through the component's other providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the first tabRepositoryProvider.get() runs case 2. That calls
        // tabDaoProvider.get() (case 3, which triggers case 4 to open TabsDB), then
        // historyDaoProvider.get() (case 5, which gets the now cached TabsDB). Both DAOs therefore
        // share one TabsDB.
        switch (id) {
          case 0:
          return (T) SharedPrefsFactory.provide(appComponentImpl.networkModule);

          case 1:
          // Cases 1, 4 and 6 each open a database from the application Context held by appModule.
          // Their DoubleCheck wrappers keep one instance of each database.
          return (T) PostsDbFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 2:
          return (T) TabRepositoryFactory.provide(appComponentImpl.networkModule, appComponentImpl.tabDaoProvider.get(), appComponentImpl.historyDaoProvider.get());

          case 3:
          return (T) TabDaoFactory.provide(appComponentImpl.tabsDbProvider.get());

          case 4:
          return (T) TabsDbFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 5:
          return (T) HistoryDaoFactory.provide(appComponentImpl.tabsDbProvider.get());

          case 6:
          return (T) CuratedStoriesDbFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 7:
          // Takes new DAO objects from the helper methods, both drawn from the one PostsDB. The
          // resulting ContentRepository is cached by its wrapper, so these DAOs are fetched only
          // once per component.
          return (T) ContentRepositoryFactory.provide(appComponentImpl.repositoryFactory, appComponentImpl.provideDownloadsDao(), appComponentImpl.provideHistoryDao());

          case 8:
          return (T) VideoRepositoryFactory.provide(appComponentImpl.networkModule, appComponentImpl.videoMediaServiceProvider.get());

          case 9:
          return (T) VideoMediaServiceFactory.provide(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 10:
          return (T) RetrofitFactory.provide(appComponentImpl.networkModule);

          // An id with no case fails with AssertionError on the first get, not when the provider
          // is constructed.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Builder with no inputs: build only needs the application component it was created with.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;

      }

      @Override
      public ActivityRetainedEntryPoint build() {
        return new ActivityRetainedComponentImpl(appComponentImpl);
      }
    }

    /**
     * Builds one view model component per SavedStateHandle. Instances come from
     * ActivityComponentImpl.getHiltInternalFactoryFactory, which makes a new builder on each call.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws NullPointerException here rather than later in build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      /**
       * Call savedStateHandle(...) first; build checks that the handle was set before the
       * component is made.
       */
      @Override
      public ViewModelEntryPoint build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
      }
    }

    /**
     * Builder for the per-activity component; the activity must be supplied before build.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private Activity activity;

      private ActivityCBuilder(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity throws NullPointerException here.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public AppEntryPoint build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The new component shares the retained component given to this builder, so all activities
        // built from one retained component share its lifecycle.
        return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
      }
    }

    /**
     * One per SavedStateHandle; supplies the twelve view model providers keyed by class name.
     */
    private static final class ViewModelComponentImpl extends ViewModelEntryPoint {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Self alias handed to each SwitchingProvider, so the cases can call this component's helper
       * methods.
       */
      private final ViewModelComponentImpl viewModelComponentImpl = this;

      /**
       * Providers are per component. Each field is a bare SwitchingProvider assigned in initialize
       * and is not cached.
       */
      private Provider<BrowserViewModel> browserViewModelProvider;

      private Provider<CategorisedStoriesViewModel> categorisedStoriesViewModelProvider;

      private Provider<com.task.ui.component.rennoLin.RennoLinViewModel> rennoLinFeedViewModelProvider;

      private Provider<HistoryViewModel> historyViewModelProvider;

      private Provider<PostSaverViewModel> postSaverViewModelProvider;

      private Provider<SavedViewModel> savedViewModelProvider;

      private Provider<SingleCategoryStoriesViewModel> singleCategoryStoriesViewModelProvider;

      private Provider<StoriesViewModel> storiesViewModelProvider;

      private Provider<TabsViewModel> tabsViewModelProvider;

      private Provider<UserProfileViewModel> userProfileViewModelProvider;

      private Provider<ViewPostViewModel> viewPostViewModelProvider;

      private Provider<WebViewViewModel> webViewViewModelProvider;

      private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          SavedStateHandle savedStateHandleParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        // initialize runs after the parent references are set, because the providers it creates
        // capture those references.
        initialize(savedStateHandleParam);

      }

      /**
       * The view models' repository is the application's one ContentRepository.
       */
      private ContentRepository createDataRepository() {
        // Goes through the DoubleCheck provider, so every call returns the same cached instance.
        return appComponentImpl.contentRepositoryProvider.get();
      }

      private StoryRemoteDataSource createHistoryRepositoryFactory() {
        // Each call makes a new StoryRemoteDataSource on a new Retrofit and OkHttpClient from
        // createRetrofit.
        return new StoryRemoteDataSource(appComponentImpl.createRetrofit());
      }

      /**
       * Each call builds a new StoryRepository, so the five story view models each get a separate
       * one. Their DAOs come from the shared RennoLinDB provider.
       */
      private StoryRepository createPagerFactory() {
        // Example: one StoriesViewModel get builds one StoryRemoteDataSource, one Retrofit and one
        // OkHttpClient. It also builds four DAO objects, all from the cached RennoLinDB.
        return new StoryRepository(createHistoryRepositoryFactory(), appComponentImpl.provideCelebsDao(), appComponentImpl.provideStoriesDao(), appComponentImpl.provideCategoriesDao(), appComponentImpl.provideTabsDao());
      }

      /**
       * The inject helpers set the repository on a view model that is already built; code in its
       * constructor runs before that.
       */
      private BrowserViewModel injectBrowserViewModel(BrowserViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private HistoryViewModel injectHistoryViewModel(HistoryViewModel instance) {
        // HistoryViewModelFactory already received ContentRepository, so this sets the same cached
        // instance again through the base class member.
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private PostSaverViewModel injectPostSaverViewModel(PostSaverViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private SavedViewModel injectSavedViewModel(SavedViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private TabsViewModel injectTabsViewModel(TabsViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private ViewPostViewModel injectViewPostViewModel(ViewPostViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      private WebViewViewModel injectWebViewViewModel(WebViewViewModel instance) {
        BaseViewModelMembers.injectDataRepository(instance, createDataRepository());
        return instance;
      }

      /**
       * These providers are used bare, unlike the application ones wrapped by
       * DoubleCheck.provider. Every get runs the factory again and returns a new view model.
       */
      private void initialize(final SavedStateHandle savedStateHandleParam) {
        // These ids are the cases in the nested SwitchingProvider.get below. A field's type
        // argument must match what its case returns, since get casts unchecked.
        this.browserViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.categorisedStoriesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
        this.rennoLinFeedViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
        this.historyViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
        this.postSaverViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
        this.savedViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
        this.singleCategoryStoriesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
        this.storiesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
        this.tabsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
        this.userProfileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
        this.viewPostViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
        this.webViewViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      }

      /**
       * Twelve entries, matching the size hint passed to newMapBuilder and the ids 0 to 12. Keys
       * are fully qualified class names. A new
       * view model needs a field, a case, an entry here and a key in getTabNames.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on each call. Each value is the raw Provider, cast so the typed
        // providers fit Provider<ViewModel>. A key that differs from the name Hilt looks up leaves
        // that view model without a provider.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12).put("com.task.ui.screens.browser.BrowserViewModel", ((Provider) (browserViewModelProvider))).put("com.calvetec.rennolin.ui.categories.CategorisedStoriesViewModel", ((Provider) (categorisedStoriesViewModelProvider))).put("com.task.ui.component.rennoLin.RennoLinViewModel", ((Provider) (rennoLinFeedViewModelProvider))).put("com.task.ui.screens.history.HistoryViewModel", ((Provider) (historyViewModelProvider))).put("com.task.ui.component.postSaver.PostSaverViewModel", ((Provider) (postSaverViewModelProvider))).put("com.task.ui.component.downloads.SavedViewModel", ((Provider) (savedViewModelProvider))).put("com.calvetec.rennolin.ui.celebs.SingleCategoryStoriesViewModel", ((Provider) (singleCategoryStoriesViewModelProvider))).put("com.calvetec.rennolin.ui.stories.StoriesViewModel", ((Provider) (storiesViewModelProvider))).put("com.task.ui.component.tabs.TabsViewModel", ((Provider) (tabsViewModelProvider))).put("com.task.userProfile.UserProfileViewModel", ((Provider) (userProfileViewModelProvider))).put("com.task.ui.component.viewPosts.ViewPostViewModel", ((Provider) (viewPostViewModelProvider))).put("com.task.ui.component.webview.WebViewViewModel", ((Provider) (webViewViewModelProvider))).build();
      }

      /**
       * Resolves one view model by id. It reaches app singletons through appComponentImpl and
       * per-component helpers through viewModelComponentImpl.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int id;

        SwitchingProvider(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ViewModelComponentImpl viewModelComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // com.task.ui.screens.browser.BrowserViewModel 
            // Factory-built view models get their repository from an inject helper; the ones
            // made with new below do not.
            return (T) viewModelComponentImpl.injectBrowserViewModel(BrowserViewModelFactory.create(appComponentImpl.tabRepositoryProvider.get()));

            case 1: // com.calvetec.rennolin.ui.categories.CategorisedStoriesViewModel 
            // Cases 1, 3, 7 and 8 each call createPagerFactory, so every story view model gets its
            // own StoryRepository and network client.
            return (T) new CategorisedStoriesViewModel(viewModelComponentImpl.createPagerFactory());

            case 3: // com.task.ui.component.rennoLin.RennoLinViewModel 
            // Gets a new StoryRepository plus the app-wide ContentRepository.
            return (T) new com.task.ui.component.rennoLin.RennoLinViewModel(viewModelComponentImpl.createPagerFactory(), appComponentImpl.contentRepositoryProvider.get());

            case 4: // com.task.ui.screens.history.HistoryViewModel 
            // Example: the cached TabRepository and ContentRepository go to the factory, then
            // injectHistoryViewModel sets that same ContentRepository again.
            return (T) viewModelComponentImpl.injectHistoryViewModel(HistoryViewModelFactory.create(appComponentImpl.tabRepositoryProvider.get(), appComponentImpl.contentRepositoryProvider.get()));

            case 5: // com.task.ui.component.postSaver.PostSaverViewModel 
            // The only view model here that uses the video chain, cases 8 to 10 of the application
            // provider.
            return (T) viewModelComponentImpl.injectPostSaverViewModel(PostSaverViewModelFactory.create(appComponentImpl.videoRepositoryProvider.get(), appComponentImpl.contentRepositoryProvider.get()));

            case 6: // com.task.ui.component.downloads.SavedViewModel 
            // SavedViewModelCreator plays the factory role here; the result is then given the
            // repository like the others.
            return (T) viewModelComponentImpl.injectSavedViewModel(SavedViewModelCreator.createSavedViewModel(appComponentImpl.contentRepositoryProvider.get()));

            case 7: // com.calvetec.rennolin.ui.celebs.SingleCategoryStoriesViewModel 
            return (T) new SingleCategoryStoriesViewModel(viewModelComponentImpl.createPagerFactory());

            case 8: // com.calvetec.rennolin.ui.stories.StoriesViewModel 
            return (T) new StoriesViewModel(viewModelComponentImpl.createPagerFactory());

            case 9: // com.task.ui.component.tabs.TabsViewModel 
            // Also takes the Application from appModule and the shared SharedPrefs singleton.
            return (T) viewModelComponentImpl.injectTabsViewModel(TabsViewModelFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule), appComponentImpl.tabRepositoryProvider.get(), appComponentImpl.sharedPrefsProvider.get()));

            case 10: // com.task.userProfile.UserProfileViewModel 
            // Gets PostsDB itself rather than a DAO or repository, and no repository is set on
            // it.
            return (T) new UserProfileViewModel(appComponentImpl.postsDbProvider.get());

            case 11: // com.task.ui.component.viewPosts.ViewPostViewModel 
            return (T) viewModelComponentImpl.injectViewPostViewModel(ViewPostViewModelFactory.create(appComponentImpl.contentRepositoryProvider.get()));

            case 12: // com.task.ui.component.webview.WebViewViewModel 
            return (T) viewModelComponentImpl.injectWebViewViewModel(WebViewViewModelFactory.create(appComponentImpl.tabRepositoryProvider.get(), appComponentImpl.contentRepositoryProvider.get()));

            // Any id not listed above fails here on get.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Retained component: it lives across configuration changes of the activities built from it
     * and holds one cached ActivityRetainedLifecycle.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

      private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

      private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        initialize();

      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The DoubleCheck wrapper makes repeated calls return the same lifecycle object for this
        // component.
        return activityRetainedLifecycleProvider.get();
      }

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
        // New builder per call; every activity component built from it shares this retained
        // component.
        return new ActivityCBuilder(appComponentImpl, activityRetainedComponentImpl);
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
      }

      /**
       * Single-case provider; id 0 is the only value it accepts.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final int id;

        SwitchingProvider(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
            // Creates a new lifecycle object on each call; caching comes from the DoubleCheck
            // wrapper in initialize.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Per-activity component. It forwards each inject call to a helper that sets the activity's
     * fields, and it serves the view model factory and fragment builders for that activity.
     */
    private static final class ActivityComponentImpl extends AppEntryPoint {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl = this;

      private ActivityComponentImpl(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      }

      @Override
      public void injectActivity(CollectionActivity activity) {
        // Sets the shared SharedPrefs singleton on the activity.
        injectCollectionActivity2(activity);
      }

      @Override
      public void injectActivity(RennoLinActivity activity) {
      }

      @Override
      public void injectHomeActivity(HomeActivity activity) {
        // Home, Permission, Splash and ViewPost activities go through their
        // FieldInjector.injectMembers with the same SharedPrefs instance.
        injectHomeActivity2(activity);
      }

      @Override
      public void injectPermissionActivity(PermissionActivity activity) {
        injectPermissionActivity2(activity);
      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivity2(activity);
      }

      @Override
      public void injectViewPostActivity(ViewPostActivity activity) {
        injectViewPostActivity2(activity);
      }

      @Override
      public void injectActivity(UserProfileActivity activity) {
        injectUserProfileActivity2(activity);
      }

      @Override
      public void injectWaSliderActivity(WaSliderActivity activity) {
        injectWaSliderActivity2(activity);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key set and a new ViewModelCBuilder. It hands both to Hilt's
        // factory along with the Application from appModule; the builder only becomes a component
        // once a SavedStateHandle is supplied.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule), getTabNames(), new ViewModelCBuilder(appComponentImpl, activityRetainedComponentImpl));
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment builders keep this activity component, so fragment view model lookups use the
        // same key set as the activity.
        return new FragmentCBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      private CollectionActivity injectCollectionActivity2(CollectionActivity instance) {
        CollectionActivityMembers.injectSharedPrefs(instance, appComponentImpl.sharedPrefsProvider.get());
        return instance;
      }

      private HomeActivity injectHomeActivity2(HomeActivity instance) {
        HomeActivityFieldInjector.injectMembers(instance, appComponentImpl.sharedPrefsProvider.get());
        return instance;
      }

      private PermissionActivity injectPermissionActivity2(PermissionActivity instance) {
        PermissionActivityFieldInjector.injectMembers(instance, appComponentImpl.sharedPrefsProvider.get());
        return instance;
      }

      private SplashActivity injectSplashActivity2(SplashActivity instance) {
        SplashActivityFieldInjector.injectMembers(instance, appComponentImpl.sharedPrefsProvider.get());
        return instance;
      }

      private ViewPostActivity injectViewPostActivity2(ViewPostActivity instance) {
        ViewPostActivityFieldInjector.injectMembers(instance, appComponentImpl.sharedPrefsProvider.get());
        return instance;
      }

      private UserProfileActivity injectUserProfileActivity2(UserProfileActivity instance) {
        // Gets the cached PostsDB directly, the same instance that UserProfileViewModel receives.
        UserProfileDbMembers.injectDb(instance, appComponentImpl.postsDbProvider.get());
        return instance;
      }

      private WaSliderActivity injectWaSliderActivity2(WaSliderActivity instance) {
        // Assigns the public field directly, with no members helper; the value is the app-wide
        // ContentRepository.
        instance.dataRepository = appComponentImpl.contentRepositoryProvider.get();
        return instance;
      }

      /**
       * Keys come from each view model's key provider, not from literals. They must equal the
       * strings in getHiltViewModelMap, or a listed view model has no provider to build it.
       */
      public Set<String> getTabNames() {
        // Twelve keys, in the same order as the view model map; keep the two lists in step.
        return SetBuilder.<String>newSetBuilder(12).add(BrowserViewModelKeyProvider.getKey()).add(CategorisedStoriesViewModelKeyProvider.getKey()).add(com.task.ui.component.rennoLin.RennoLinViewModelKey.getKey()).add(HistoryViewModelKeyProvider.getKey()).add(PostSaverViewModelKeyProvider.getKey()).add(SavedViewModelKey.getKey()).add(SingleCategoryStoriesViewModelKeyProvider.getKey()).add(StoriesViewModelKeyProvider.getKey()).add(TabsViewModelKeyProvider.getKey()).add(UserProfileViewModelKeyProvider.getKey()).add(ViewPostViewModelKeyProvider.getKey()).add(WebViewViewModelKeyProvider.getKey()).build();
      }

      /**
       * Collects the fragment before build. Instances come from fragmentComponentBuilder, one per
       * call.
       */
      private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragment;

        private FragmentCBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // A null fragment throws NullPointerException here.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        /**
         * Call fragment(...) first; build checks that the fragment was set before the component
         * is made.
         */
        @Override
        public FragmentEntryPoint build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
      }

      /**
       * Per-fragment component. It sets SharedPrefs on the fragments that take it and reuses its
       * activity's view model factory.
       */
      private static final class FragmentComponentImpl extends FragmentEntryPoint {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        private FragmentComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;

        }

        @Override
        public void injectFragment(WebFragment fragment) {
          injectWebFragment2(fragment);
        }

        @Override
        public void injectFragment(SavedFragment fragment) {
        }

        @Override
        public void injectTabsFragment(TabsFragment fragment) {
        }

        @Override
        public void injectFragment(DownloadsActivity activity) {
        }

        @Override
        public void injectToolsFragment(ToolsFragment fragment) {
          injectToolsFragment2(fragment);
        }

        @Override
        public void injectFragment(PasteLinkFragment fragment) {
          injectPasteLinkFragment2(fragment);
        }

        @Override
        public void injectFragment(BrowserFragment fragment) {
          injectBrowserFragment2(fragment);
        }

        @Override
        public void injectFragment(DownloadsFragment fragment) {
          injectDownloadsFragment2(fragment);
        }

        @Override
        public void injectCategoriesFragment(CategoriesFragment fragment) {
        }

        @Override
        public void injectCelebsFragment(StoriesFragment fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates, so a fragment gets the same Application, key set and builder type as its
          // activity, though each call still makes a new builder.
          return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        private BrowserFragment injectBrowserFragment2(BrowserFragment instance) {
          // BrowserFragment, DownloadsFragment, PasteLinkFragment, ToolsFragment and WebFragment
          // each get the same cached SharedPrefs; the other inject methods set nothing.
          BrowserFragmentMembers.injectDependency(instance, appComponentImpl.sharedPrefsProvider.get());
          return instance;
        }

        private DownloadsFragment injectDownloadsFragment2(DownloadsFragment instance) {
          DownloadsFragmentMembers.injectSharedPrefs(instance, appComponentImpl.sharedPrefsProvider.get());
          return instance;
        }

        private PasteLinkFragment injectPasteLinkFragment2(PasteLinkFragment instance) {
          PasteLinkFragmentMembers.injectDependency(instance, appComponentImpl.sharedPrefsProvider.get());
          return instance;
        }

        private ToolsFragment injectToolsFragment2(ToolsFragment instance) {
          ToolsFragmentFieldInjector.injectMembers(instance, appComponentImpl.sharedPrefsProvider.get());
          return instance;
        }

        private WebFragment injectWebFragment2(WebFragment instance) {
          WebFragmentMembers.injectDependency(instance, appComponentImpl.sharedPrefsProvider.get());
          return instance;
        }
      }
    }
  }
}
