package free.all.video.downloader.video.downloader;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AboutBinding;
import app.binding.ActivityHistoryBindingImpl;
import app.binding.DownloadItemBindingImpl;
import app.binding.DownloadListBottomSheetBindingImpl;
import app.binding.FragmentBrowserBindingImpl;
import app.binding.FragmentDownloadsBindingImpl;
import app.binding.FragmentHomeBindingImpl;
import app.binding.FragmentPasteLinkBindingImpl;
import app.binding.FragmentTabsBindingImpl;
import app.binding.MenuDialogBinding;
import app.binding.MenuItemBinding2;
import app.binding.MenuItemBinding3;
import app.binding.ReportFormBinding;
import app.binding.SearchBarBindingImpl;
import app.binding.TabHistoryBindingImpl;
import app.binding.TabsItemBindingImpl;
import app.binding.WebFragmentBindingImpl;
import databinding.ActivityNewWhatsAppBinding;

/**
 * Maps each data-binding layout (root tag "layout/<name>_0") to the binding class made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    int[] ids = {R.layout.fragment_tabs, R.layout.fragment_browser, R.layout.layout_browser_toolbar,
        R.layout.fragment_downloads, R.layout.layout_secondary_toolbar, R.layout.fragment_paste_link,
        R.layout.fragment_history, R.layout.activity_feedback, R.layout.activity_settings,
        R.layout.fragment_menu_bottomsheet, R.layout.layout_bottom_dialog_menu_item,
        R.layout.layout_report_issue, R.layout.fragment_download_list_bottom_sheet, R.layout.item_tab,
        R.layout.item_tab_history, R.layout.fragment_home, R.layout.fragment_web,
        R.layout.activity_new_whats_app};
    String[] names = {"fragment_tabs", "fragment_browser", "layout_browser_toolbar",
        "fragment_downloads", "layout_secondary_toolbar", "fragment_paste_link", "fragment_history",
        "activity_feedback", "activity_settings", "fragment_menu_bottomsheet",
        "layout_bottom_dialog_menu_item", "layout_report_issue", "fragment_download_list_bottom_sheet",
        "item_tab", "item_tab_history", "fragment_home", "fragment_web", "activity_new_whats_app"};
    for (int i = 0; i < ids.length; i++) {
      LAYOUT_IDS.put("layout/" + names[i] + "_0", ids[i]);
    }
  }

  // Indexed by the ids in BR.
  private static final String[] BR_NAMES = {"_all", "viewModel", "selected", "status", "presenter",
      "noItems", "tab", "menuItems", "menuItem", "url", "loading", "tabIndex", "item",
      "menuViewModel", "tabHistory"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (!LAYOUT_IDS.containsValue(layoutId)) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    Integer tagged = LAYOUT_IDS.get(tag);
    if (tagged == null || tagged != layoutId) {
      throw new IllegalArgumentException("The tag for "
          + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    switch ((String) tag) {
      case "layout/fragment_tabs_0": return new FragmentTabsBindingImpl(component, view);
      case "layout/fragment_browser_0": return new FragmentBrowserBindingImpl(component, view);
      case "layout/layout_browser_toolbar_0": return new SearchBarBindingImpl(component, view);
      case "layout/fragment_downloads_0": return new FragmentDownloadsBindingImpl(component, view);
      case "layout/layout_secondary_toolbar_0": return new DownloadItemBindingImpl(component, view);
      case "layout/fragment_paste_link_0": return new FragmentPasteLinkBindingImpl(component, view);
      case "layout/fragment_history_0": return new ActivityHistoryBindingImpl(component, view);
      case "layout/activity_feedback_0": return new ReportFormBinding(component, view);
      case "layout/activity_settings_0": return new AboutBinding(component, view);
      case "layout/fragment_menu_bottomsheet_0": return new MenuDialogBinding(component, view);
      case "layout/layout_bottom_dialog_menu_item_0": return new MenuItemBinding3(component, view);
      case "layout/layout_report_issue_0": return new MenuItemBinding2(component, view);
      case "layout/fragment_download_list_bottom_sheet_0":
        return new DownloadListBottomSheetBindingImpl(component, view);
      case "layout/item_tab_0": return new TabsItemBindingImpl(component, view);
      case "layout/item_tab_history_0": return new TabHistoryBindingImpl(component, view);
      case "layout/fragment_home_0": return new FragmentHomeBindingImpl(component, view);
      case "layout/fragment_web_0": return new WebFragmentBindingImpl(component, view);
      case "layout/activity_new_whats_app_0": return new ActivityNewWhatsAppBinding(component, view);
      default: return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
