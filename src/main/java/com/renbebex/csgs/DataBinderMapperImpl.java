/*
 * Maps layout resource ids and view tags to binding classes, so that the data binding library can
 * build the right binding object for an inflated view. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 25. getDataBinder then checks the
 * view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding. LayoutTags supplies the reverse path, from tag string to layout resource id, and
 * BrNames turns binding variable ids back into their names. collectDependencies returns three more
 * mappers for the library to use alongside this one. Every lookup table is static and is filled
 * once, in a static initializer, when its class loads.
 */
package com.renbebex.csgs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.databinding.ActivityAboutBindingImpl;
import com.renbebex.csgs.databinding.ActivityBindPhoneBindingImpl;
import com.renbebex.csgs.databinding.ActivityCashBindingImpl;
import com.renbebex.csgs.databinding.ActivityChangeNameBindingImpl;
import com.renbebex.csgs.databinding.ActivityCoinDetailBindingImpl;
import com.renbebex.csgs.databinding.ActivityCommissionDetailBindingImpl;
import com.renbebex.csgs.databinding.ActivityCommonTabBindingImpl;
import com.renbebex.csgs.databinding.ActivityLoginBindingImpl;
import com.renbebex.csgs.databinding.ActivityMainBindingImpl;
import com.renbebex.csgs.databinding.ActivityMyActivitesBenefitDetailBindingImpl;
import com.renbebex.csgs.databinding.ActivityMyCashBindingImpl;
import com.renbebex.csgs.databinding.ActivityOpenRedPocketBindingImpl;
import com.renbebex.csgs.databinding.ActivityPushClientBindingImpl;
import com.renbebex.csgs.databinding.ActivityPushClientMoreBindingImpl;
import com.renbebex.csgs.databinding.ActivityPushClientResultBindingImpl;
import com.renbebex.csgs.databinding.ActivitySettingsBindingImpl;
import com.renbebex.csgs.databinding.ActivityUserInfoBindingImpl;
import com.renbebex.csgs.databinding.FragmentClientsBindingImpl;
import com.renbebex.csgs.databinding.FragmentHomeBindingImpl;
import com.renbebex.csgs.databinding.FragmentMineBindingImpl;
import com.renbebex.csgs.databinding.FragmentProjectBindingImpl;
import com.renbebex.csgs.databinding.FragmentProjectTopBindingImpl;
import com.renbebex.csgs.databinding.IncludeCommissionBindingImpl;
import com.renbebex.csgs.databinding.VsPushClientFailedBindingImpl;
import com.renbebex.csgs.databinding.VsPushClientSucceedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps from this package's layouts to bindings. Layouts outside the lookup table give null here
 * rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, never 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as meaning the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYCASH = 3;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 4;

  private static final int LAYOUT_ACTIVITYCOINDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCOMMISSIONDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCOMMONTAB = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMYACTIVITESBENEFITDETAIL = 10;

  private static final int LAYOUT_ACTIVITYMYCASH = 11;

  private static final int LAYOUT_ACTIVITYOPENREDPOCKET = 12;

  private static final int LAYOUT_ACTIVITYPUSHCLIENT = 13;

  private static final int LAYOUT_ACTIVITYPUSHCLIENTMORE = 14;

  private static final int LAYOUT_ACTIVITYPUSHCLIENTRESULT = 15;

  private static final int LAYOUT_ACTIVITYSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYUSERINFO = 17;

  private static final int LAYOUT_FRAGMENTCLIENTS = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTMINE = 20;

  private static final int LAYOUT_FRAGMENTPROJECT = 21;

  private static final int LAYOUT_FRAGMENTPROJECTTOP = 22;

  private static final int LAYOUT_INCLUDECOMMISSION = 23;

  private static final int LAYOUT_VSPUSHCLIENTFAILED = 24;

  private static final int LAYOUT_VSPUSHCLIENTSUCCEED = 25;

  /**
   * The capacity of 25 matches the puts below, but it is only an initial size. A new layout needs
   * a constant above, a put here, a case in the switch and a LayoutTags entry before it resolves.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Keys are R.layout resource ids and values are the distinct local constants above. Each
    // layout appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash, LAYOUT_ACTIVITYCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coin_detail, LAYOUT_ACTIVITYCOINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commission_detail, LAYOUT_ACTIVITYCOMMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_tab, LAYOUT_ACTIVITYCOMMONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activites_benefit_detail, LAYOUT_ACTIVITYMYACTIVITESBENEFITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cash, LAYOUT_ACTIVITYMYCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_red_pocket, LAYOUT_ACTIVITYOPENREDPOCKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_client, LAYOUT_ACTIVITYPUSHCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_client_more, LAYOUT_ACTIVITYPUSHCLIENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_client_result, LAYOUT_ACTIVITYPUSHCLIENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clients, LAYOUT_FRAGMENTCLIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_top, LAYOUT_FRAGMENTPROJECTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_commission, LAYOUT_INCLUDECOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_push_client_failed, LAYOUT_VSPUSHCLIENTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_push_client_succeed, LAYOUT_VSPUSHCLIENTSUCCEED);
  }

  /**
   * The list is built fresh on every call, with a capacity of 3 for the three mappers added. This
   * lets bindings from the base adapters library and the other two packages resolve through the
   * same mapper set as this module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.renbebex.architecture.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup for binding variable ids. For example, 6 gives "viewModel", while an id with no
   * entry such as 8 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int brId) {
    return BrNames.names.get(brId);
  }

  /**
   * Example: layoutId R.layout.activity_login looks up to 8, so the tag must equal
   * "layout/activity_login_0" and an ActivityLoginBindingImpl is returned. A tag such as
   * "layout/activity_login_1" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the positive local ids handled by this mapper go through the tag check; any other
    // layout skips to the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without a binding tag fails here, before any case is tried, with a
      // RuntimeException rather than an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed "_0" string and throws if it differs. Calling
      // equals on the literal means a non-String tag simply fails the match instead of causing a
      // cast error.
      switch(localizedLayoutId) {
        // Every case below follows this same pattern: a matching tag builds the binding, and
        // anything else throws with the received tag in the message.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASH: {
          if ("layout/activity_cash_0".equals(tag)) {
            return new ActivityCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOINDETAIL: {
          if ("layout/activity_coin_detail_0".equals(tag)) {
            return new ActivityCoinDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMISSIONDETAIL: {
          if ("layout/activity_commission_detail_0".equals(tag)) {
            return new ActivityCommissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commission_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONTAB: {
          if ("layout/activity_common_tab_0".equals(tag)) {
            return new ActivityCommonTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITESBENEFITDETAIL: {
          if ("layout/activity_my_activites_benefit_detail_0".equals(tag)) {
            return new ActivityMyActivitesBenefitDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activites_benefit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCASH: {
          if ("layout/activity_my_cash_0".equals(tag)) {
            return new ActivityMyCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENREDPOCKET: {
          if ("layout/activity_open_red_pocket_0".equals(tag)) {
            return new ActivityOpenRedPocketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_red_pocket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHCLIENT: {
          if ("layout/activity_push_client_0".equals(tag)) {
            return new ActivityPushClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHCLIENTMORE: {
          if ("layout/activity_push_client_more_0".equals(tag)) {
            return new ActivityPushClientMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_client_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHCLIENTRESULT: {
          if ("layout/activity_push_client_result_0".equals(tag)) {
            return new ActivityPushClientResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_client_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTS: {
          if ("layout/fragment_clients_0".equals(tag)) {
            return new FragmentClientsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clients is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECT: {
          if ("layout/fragment_project_0".equals(tag)) {
            return new FragmentProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECTTOP: {
          if ("layout/fragment_project_top_0".equals(tag)) {
            return new FragmentProjectTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_top is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMISSION: {
          if ("layout/include_commission_0".equals(tag)) {
            return new IncludeCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_VSPUSHCLIENTFAILED: {
          if ("layout/vs_push_client_failed_0".equals(tag)) {
            return new VsPushClientFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vs_push_client_failed is invalid. Received: " + tag);
        }
        // Last of the 25 cases. The switch has no default branch, because every value stored in
        // the lookup table has a case.
        case  LAYOUT_VSPUSHCLIENTSUCCEED: {
          if ("layout/vs_push_client_succeed_0".equals(tag)) {
            return new VsPushClientSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vs_push_client_succeed is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for layouts that bind several root views. This mapper builds no binding from an array
   * of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked. A null tag throws; otherwise
    // control falls through to the null return, as it does for unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag into a layout resource id, with 0 meaning no match. For example,
   * "layout/fragment_home_0" gives R.layout.fragment_home, while null or an unknown string gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing tag. The null check on the next line keeps the
    // unboxing to int from throwing a NullPointerException.
    Integer tmpVal = LayoutTags.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Index-to-name table used by convertBrIdToString. Its capacity of 8 equals the eight entries
   * put below, which use the ids 0 through 7 with no gaps.
   */
  public static class BrNames {
    public static final SparseArray<String> names = new SparseArray<String>(8);

    static {
      // Id 0 is named "_all"; the other names cover the variables declared in this module's
      // layouts.
      names.put(0, "_all");
      names.put(1, "click");
      names.put(2, "client");
      names.put(3, "commission");
      names.put(4, "isCommission");
      names.put(5, "reason");
      names.put(6, "viewModel");
      names.put(7, "wallet");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the same strings that getDataBinder
   * compares against, so a layout renamed in one place must be renamed in both.
   */
  public static class LayoutTags {
    /**
     * The capacity of 25 matches both the entries below and the size of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(25);

    static {
      layoutIds.put("layout/activity_about_0", R.layout.activity_about);
      layoutIds.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      layoutIds.put("layout/activity_cash_0", R.layout.activity_cash);
      layoutIds.put("layout/activity_change_name_0", R.layout.activity_change_name);
      layoutIds.put("layout/activity_coin_detail_0", R.layout.activity_coin_detail);
      layoutIds.put("layout/activity_commission_detail_0", R.layout.activity_commission_detail);
      layoutIds.put("layout/activity_common_tab_0", R.layout.activity_common_tab);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_my_activites_benefit_detail_0", R.layout.activity_my_activites_benefit_detail);
      layoutIds.put("layout/activity_my_cash_0", R.layout.activity_my_cash);
      layoutIds.put("layout/activity_open_red_pocket_0", R.layout.activity_open_red_pocket);
      layoutIds.put("layout/activity_push_client_0", R.layout.activity_push_client);
      layoutIds.put("layout/activity_push_client_more_0", R.layout.activity_push_client_more);
      layoutIds.put("layout/activity_push_client_result_0", R.layout.activity_push_client_result);
      layoutIds.put("layout/activity_settings_0", R.layout.activity_settings);
      layoutIds.put("layout/activity_user_info_0", R.layout.activity_user_info);
      layoutIds.put("layout/fragment_clients_0", R.layout.fragment_clients);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIds.put("layout/fragment_project_0", R.layout.fragment_project);
      layoutIds.put("layout/fragment_project_top_0", R.layout.fragment_project_top);
      layoutIds.put("layout/include_commission_0", R.layout.include_commission);
      layoutIds.put("layout/vs_push_client_failed_0", R.layout.vs_push_client_failed);
      layoutIds.put("layout/vs_push_client_succeed_0", R.layout.vs_push_client_succeed);
    }
  }
}
