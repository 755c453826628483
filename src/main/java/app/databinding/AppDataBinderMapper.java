/*
 * Turns an inflated layout's root view into its typed binding object, choosing the class from both
 * the layout resource id and the view's tag. A static SparseIntArray maps each R.layout id to an
 * internal number from 1 to 54. getDataBinder splits those numbers into blocks of 50 and hands
 * each block to its own switch-based factory, which compares the tag with the folder-qualified
 * names it accepts. A string-keyed table maps the other way, from tag to R.layout id, and a
 * two-entry table turns property ids into names. Static initializers fill every table, and nothing
 * writes to them afterwards.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ActivityChangedPassBinding;
import app.databinding2.ActivityChangedPassLargeBinding;
import app.databinding2.ActivityEditUserListBinding;
import app.databinding2.ActivityEditUserListLargeBinding;
import app.databinding2.IntroductionBindingImpl;
import app.databinding2.ActivityIntroductionLayoutBinding;
import app.databinding2.ActivityRecoverPassBinding;
import app.databinding2.ActivityRecoverPassLargeBinding;
import app.databinding2.SettingsLanguageBinding;
import app.databinding2.ActivitySignUpBinding;
import app.databinding2.CustomBottomListsDialogBinding;
import app.databinding2.BottomSheetDialogBinding;
import app.databinding2.DialogFilterSuggestPurchaseBinding2;
import app.databinding2.DialogSelectCoverBinding;
import app.databinding2.FloatingListViewBinding;
import app.databinding2.FragmentFavoritesBinding;
import app.databinding2.FragmentFollowedAuthorsDetailBinding;
import app.databinding2.FragmentFollowedUserListsBinding;
import app.databinding2.FragmentHoldsBinding;
import app.databinding2.MainContainerBindingImpl;
import app.databinding2.FragmentMoreBinding;
import app.databinding2.FragmentMoreLargeBinding;
import app.databinding2.NotificationBinding;
import app.databinding2.FragmentNotificationInfoBinding2;
import app.databinding2.FragmentOtkWebViewBinding;
import app.databinding2.FragmentOwnUserListsBindingImpl;
import app.databinding2.FragmentPromotionalCodeBinding;
import app.databinding2.FragmentPromotionalCodeLargeBinding;
import app.databinding2.FragmentPurchaseSuggestBinding;
import app.databinding2.FragmentSettingsSw600dpBinding;
import app.databinding2.FragmentSettingsLargeBinding;
import app.databinding2.FragmentSettingsBinding;
import app.databinding2.FragmentSettingsSw720dpBinding;
import app.databinding2.FragmentSettingsAddReminderBinding;
import app.databinding2.FragmentSettingsAddReminderLargeBinding;
import app.databinding2.FragmentSettingsBookshelvesBinding;
import app.databinding2.FragmentSettingsHoldsBinding;
import app.databinding2.SettingsAutoBinding;
import app.databinding2.FragmentSettingsRecommendationsBinding;
import app.databinding2.FragmentSettingsReminderLargeBinding;
import app.databinding2.FragmentSettingsReminderBinding;
import app.databinding2.FragmentSettingsScreenBindingImpl;
import app.databinding2.FragmentUserListDetailBinding;
import app.databinding2.FragmentUserListsBinding;
import app.databinding2.FragmentVisualizationBinding;
import app.databinding2.HistoryFragmentBinding;
import app.databinding2.ItemCustomBottomListsDialogBinding;
import app.databinding2.ItemCustomBottomSheetDialogBinding;
import app.databinding2.ItemFollowedAuthorBindingImpl;
import app.databinding2.ItemFollowedAuthorResultBinding;
import app.databinding2.ItemHistoryBinding2;
import app.databinding2.ItemHistoryBinding;
import app.databinding2.ItemHoldLargeBinding;
import app.databinding2.ItemHoldBinding2;
import app.databinding.bindings.ItemListAdapterBinding;
import app.databinding2.ItemRecordAdapterBindingImpl;
import app.databinding2.ItemVisualizationBinding;
import app.databinding2.LayoutCustomProgressDialogBinding;
import app.databinding2.LayoutSettingsReminderRowBinding;
import app.databinding2.ListItemPurchaseSuggestBinding;
import app.databinding2.NotificationListItemLayoutBinding;
import app.databinding2.RecyclerRecordsViewBinding;
import app.databinding2.ItemUserListBindingImpl;
import app.databinding2.ViewEmptyListsBinding2;
import app.databinding2.ViewNoReminderBinding;
import app.databinding2.ViewSleepingBinding2;
import app.databinding2.ViewSleepingBindingLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to binding classes, and names one further mapper through
 * collectDependencies. All of its lookups read static tables only, so an instance carries no state
 * of its own.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Internal numbers run without gaps from 1 to 54. 0 stays unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any result not above 0 as a layout it
   * does not know. A new layout takes the next free number and needs both an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP and a case in the factory for its block.
   */
  private static final int LAYOUT_ACTIVITYCHANGEDPASS = 1;

  private static final int LAYOUT_ACTIVITYEDITUSERLIST = 2;

  private static final int LAYOUT_ACTIVITYINTRODUCTIONLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYRECOVERPASS = 4;

  private static final int LAYOUT_ACTIVITYSETTINGSLANGUAGE = 5;

  private static final int LAYOUT_ACTIVITYSIGNUP = 6;

  private static final int LAYOUT_CUSTOMBOTTOMLISTSDIALOG = 7;

  private static final int LAYOUT_CUSTOMBOTTOMSHEETDIALOG = 8;

  private static final int LAYOUT_DIALOGFILTERSUGGESTPURCHASE = 9;

  private static final int LAYOUT_DIALOGSELECTCOVER = 10;

  private static final int LAYOUT_FLOATINGLISTVIEW = 11;

  private static final int LAYOUT_FRAGMENTFAVORITES = 12;

  private static final int LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL = 13;

  private static final int LAYOUT_FRAGMENTFOLLOWEDUSERLISTS = 14;

  private static final int LAYOUT_FRAGMENTHOLDS = 15;

  /**
   * Number 16 belongs to fragment_main_item, whose factory case builds a MainContainerBindingImpl.
   * Only that case links the two names.
   */
  private static final int LAYOUT_FRAGMENTMAINITEM = 16;

  private static final int LAYOUT_FRAGMENTMORE = 17;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 18;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONINFO = 19;

  private static final int LAYOUT_FRAGMENTOTKWEBVIEW = 20;

  private static final int LAYOUT_FRAGMENTOWNUSERLISTS = 21;

  private static final int LAYOUT_FRAGMENTPROMOTIONALCODE = 22;

  private static final int LAYOUT_FRAGMENTPURCHASESUGGEST = 23;

  private static final int LAYOUT_FRAGMENTSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTSETTINGSADDREMINDER = 25;

  private static final int LAYOUT_FRAGMENTSETTINGSBOOKSHELVES = 26;

  private static final int LAYOUT_FRAGMENTSETTINGSHOLDS = 27;

  /**
   * This number belongs to the fragment_settings_mode layout, whose factory case builds a
   * SettingsAutoBinding.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSMODE = 28;

  private static final int LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS = 29;

  private static final int LAYOUT_FRAGMENTSETTINGSREMINDER = 30;

  private static final int LAYOUT_FRAGMENTSETTINGSSCREEN = 31;

  private static final int LAYOUT_FRAGMENTUSERLISTDETAIL = 32;

  private static final int LAYOUT_FRAGMENTUSERLISTS = 33;

  private static final int LAYOUT_FRAGMENTVISUALIZATION = 34;

  private static final int LAYOUT_HISTORYFRAGMENT = 35;

  private static final int LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG = 36;

  private static final int LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG = 37;

  private static final int LAYOUT_ITEMFOLLOWEDAUTHOR = 38;

  private static final int LAYOUT_ITEMFOLLOWEDAUTHORRESULT = 39;

  private static final int LAYOUT_ITEMHISTORY = 40;

  private static final int LAYOUT_ITEMHOLD = 41;

  private static final int LAYOUT_ITEMLISTADAPTER = 42;

  private static final int LAYOUT_ITEMRECORDADAPTER = 43;

  private static final int LAYOUT_ITEMVISUALIZATION = 44;

  private static final int LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG = 45;

  private static final int LAYOUT_LAYOUTSETTINGSREMINDERROW = 46;

  private static final int LAYOUT_LISTITEMPURCHASESUGGEST = 47;

  private static final int LAYOUT_NOTIFICATIONLISTITEMLAYOUT = 48;

  private static final int LAYOUT_RECYCLERRECORDSVIEW = 49;

  /**
   * 50 is the last number of the first block: (50 - 1) / 50 is 0, so getDataBinder sends
   * user_lists_item to createBindingForLayouts.
   */
  private static final int LAYOUT_USERLISTSITEM = 50;

  /**
   * Numbers 51 to 54 form the second block: (51 - 1) / 50 is 1, so createBindingForViewLayouts
   * builds these four layouts. A number placed in the wrong factory would fall through that
   * factory's switch and yield null.
   */
  private static final int LAYOUT_VIEWEMPTYLISTS = 51;

  private static final int LAYOUT_VIEWNOREMINDER = 52;

  private static final int LAYOUT_VIEWSLEEPING = 53;

  /**
   * 54 is the highest internal number, and it equals the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_VIEWSLEEPINGBINDING = 54;

  /**
   * Keys are the app's R.layout ids and values are the internal numbers above. The table holds 54
   * entries, one per layout, because every folder variant of a layout shares that layout's single
   * resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // The table is filled once, when the class loads, so it is complete before any getDataBinder
    // call reads it. A layout with large or sw600dp variants still appears here only once, under
    // its one R.layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_changed_pass, LAYOUT_ACTIVITYCHANGEDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_edit_user_list, LAYOUT_ACTIVITYEDITUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_introduction_layout, LAYOUT_ACTIVITYINTRODUCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_recover_pass, LAYOUT_ACTIVITYRECOVERPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_settings_language, LAYOUT_ACTIVITYSETTINGSLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.custom_bottom_lists_dialog, LAYOUT_CUSTOMBOTTOMLISTSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.custom_bottom_sheet_dialog, LAYOUT_CUSTOMBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.dialog_filter_suggest_purchase, LAYOUT_DIALOGFILTERSUGGESTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.dialog_select_cover, LAYOUT_DIALOGSELECTCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.floating_list_view, LAYOUT_FLOATINGLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_followed_authors_detail, LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_followed_user_lists, LAYOUT_FRAGMENTFOLLOWEDUSERLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_holds, LAYOUT_FRAGMENTHOLDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_main_item, LAYOUT_FRAGMENTMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_notification_info, LAYOUT_FRAGMENTNOTIFICATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_otk_web_view, LAYOUT_FRAGMENTOTKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_own_user_lists, LAYOUT_FRAGMENTOWNUSERLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_promotional_code, LAYOUT_FRAGMENTPROMOTIONALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_purchase_suggest, LAYOUT_FRAGMENTPURCHASESUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_add_reminder, LAYOUT_FRAGMENTSETTINGSADDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_bookshelves, LAYOUT_FRAGMENTSETTINGSBOOKSHELVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_holds, LAYOUT_FRAGMENTSETTINGSHOLDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_mode, LAYOUT_FRAGMENTSETTINGSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_recommendations, LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_reminder, LAYOUT_FRAGMENTSETTINGSREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_settings_screen, LAYOUT_FRAGMENTSETTINGSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_user_list_detail, LAYOUT_FRAGMENTUSERLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_user_lists, LAYOUT_FRAGMENTUSERLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.fragment_visualization, LAYOUT_FRAGMENTVISUALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.history_fragment, LAYOUT_HISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_custom_bottom_lists_dialog, LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_custom_bottom_sheet_dialog, LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_followed_author, LAYOUT_ITEMFOLLOWEDAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_followed_author_result, LAYOUT_ITEMFOLLOWEDAUTHORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_hold, LAYOUT_ITEMHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_list_adapter, LAYOUT_ITEMLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_record_adapter, LAYOUT_ITEMRECORDADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.item_visualization, LAYOUT_ITEMVISUALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.layout_custom_progress_dialog, LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.layout_settings_reminder_row, LAYOUT_LAYOUTSETTINGSREMINDERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.list_item_purchase_suggest, LAYOUT_LISTITEMPURCHASESUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.notification_list_item_layout, LAYOUT_NOTIFICATIONLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.recycler_records_view, LAYOUT_RECYCLERRECORDSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.user_lists_item, LAYOUT_USERLISTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.view_empty_lists, LAYOUT_VIEWEMPTYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.view_no_reminder, LAYOUT_VIEWNOREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.view_sleeping, LAYOUT_VIEWSLEEPING);
    // Last entry. If a layout is missing from this block, getDataBinder returns null for it even
    // when a factory case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.velvitro.edutecarm.R.layout.view_sleeping_binding, LAYOUT_VIEWSLEEPINGBINDING);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the root view's tag, which
   * names the resource folder and the layout, with the variants known for that layout. It then
   * constructs the matching class with the given component and view. The tag is needed because one
   * R.layout id covers every folder variant, so the id alone cannot tell a large-screen file from
   * the default one.
   */
  private final ViewDataBinding createBindingForLayouts(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // activity_changed_pass has two variants. A tag of "layout/activity_changed_pass_0" yields
      // ActivityChangedPassBinding, and "layout-large/activity_changed_pass_0" yields
      // ActivityChangedPassLargeBinding.
      case  LAYOUT_ACTIVITYCHANGEDPASS: {
        if ("layout/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassBinding(component, view);
        }
        if ("layout-large/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassLargeBinding(component, view);
        }
        // Reached when the layout is known but the tag matches none of its variants. Examples are
        // a tag belonging to another layout, or a tag that is not a String, since String.equals
        // never matches an object of another type. Throwing here stops a binding class from being
        // built over a view tree it does not describe.
        throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERLIST: {
        if ("layout/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListBinding(component, view);
        }
        if ("layout-large/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
      }
      // Here the large variant is tested first, but the order of the tests does not change the
      // result. Each equals test is exact, so a given tag can satisfy at most one branch.
      case  LAYOUT_ACTIVITYINTRODUCTIONLAYOUT: {
        if ("layout-large/activity_introduction_layout_0".equals(tag)) {
          return new IntroductionBindingImpl(component, view);
        }
        if ("layout/activity_introduction_layout_0".equals(tag)) {
          return new ActivityIntroductionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOVERPASS: {
        if ("layout/activity_recover_pass_0".equals(tag)) {
          return new ActivityRecoverPassBinding(component, view);
        }
        if ("layout-large/activity_recover_pass_0".equals(tag)) {
          return new ActivityRecoverPassLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recover_pass is invalid. Received: " + tag);
      }
      // A layout with a single folder variant accepts exactly one tag. A tag from any other folder
      // ends in the exception below, even if it carries the same layout name.
      case  LAYOUT_ACTIVITYSETTINGSLANGUAGE: {
        if ("layout/activity_settings_language_0".equals(tag)) {
          return new SettingsLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBOTTOMLISTSDIALOG: {
        if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
          return new CustomBottomListsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBOTTOMSHEETDIALOG: {
        if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
          return new BottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTERSUGGESTPURCHASE: {
        if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
          return new DialogFilterSuggestPurchaseBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTCOVER: {
        if ("layout/dialog_select_cover_0".equals(tag)) {
          return new DialogSelectCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOATINGLISTVIEW: {
        if ("layout/floating_list_view_0".equals(tag)) {
          return new FloatingListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITES: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FragmentFavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL: {
        if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
          return new FragmentFollowedAuthorsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWEDUSERLISTS: {
        if ("layout/fragment_followed_user_lists_0".equals(tag)) {
          return new FragmentFollowedUserListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOLDS: {
        if ("layout/fragment_holds_0".equals(tag)) {
          return new FragmentHoldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
      }
      // The binding class for fragment_main_item is MainContainerBindingImpl, so the class name
      // gives no hint of which layout it serves.
      case  LAYOUT_FRAGMENTMAINITEM: {
        if ("layout/fragment_main_item_0".equals(tag)) {
          return new MainContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(component, view);
        }
        if ("layout-large/fragment_more_0".equals(tag)) {
          return new FragmentMoreLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONINFO: {
        if ("layout/fragment_notification_info_0".equals(tag)) {
          return new FragmentNotificationInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTKWEBVIEW: {
        if ("layout/fragment_otk_web_view_0".equals(tag)) {
          return new FragmentOtkWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOWNUSERLISTS: {
        if ("layout/fragment_own_user_lists_0".equals(tag)) {
          return new FragmentOwnUserListsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROMOTIONALCODE: {
        if ("layout/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeBinding(component, view);
        }
        if ("layout-large/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASESUGGEST: {
        if ("layout/fragment_purchase_suggest_0".equals(tag)) {
          return new FragmentPurchaseSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
      }
      // fragment_settings has four variants, the most of any layout here. A tag of
      // "layout-sw720dp/fragment_settings_0", for instance, fails the first three comparisons and
      // builds FragmentSettingsSw720dpBinding. This method never weighs screen sizes itself; it
      // only follows the tag on the view it receives.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout-sw600dp/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsSw600dpBinding(component, view);
        }
        if ("layout-large/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsLargeBinding(component, view);
        }
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsSw720dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSADDREMINDER: {
        if ("layout/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderBinding(component, view);
        }
        if ("layout-large/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_add_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSBOOKSHELVES: {
        if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
          return new FragmentSettingsBookshelvesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSHOLDS: {
        if ("layout/fragment_settings_holds_0".equals(tag)) {
          return new FragmentSettingsHoldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
      }
      // fragment_settings_mode is bound by SettingsAutoBinding, whose name differs from the
      // layout's.
      case  LAYOUT_FRAGMENTSETTINGSMODE: {
        if ("layout/fragment_settings_mode_0".equals(tag)) {
          return new SettingsAutoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS: {
        if ("layout/fragment_settings_recommendations_0".equals(tag)) {
          return new FragmentSettingsRecommendationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSREMINDER: {
        if ("layout-large/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderLargeBinding(component, view);
        }
        if ("layout/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSSCREEN: {
        if ("layout/fragment_settings_screen_0".equals(tag)) {
          return new FragmentSettingsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLISTDETAIL: {
        if ("layout/fragment_user_list_detail_0".equals(tag)) {
          return new FragmentUserListDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLISTS: {
        if ("layout/fragment_user_lists_0".equals(tag)) {
          return new FragmentUserListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISUALIZATION: {
        if ("layout/fragment_visualization_0".equals(tag)) {
          return new FragmentVisualizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visualization is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYFRAGMENT: {
        if ("layout/history_fragment_0".equals(tag)) {
          return new HistoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG: {
        if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
          return new ItemCustomBottomListsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG: {
        if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
          return new ItemCustomBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWEDAUTHOR: {
        if ("layout/item_followed_author_0".equals(tag)) {
          return new ItemFollowedAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWEDAUTHORRESULT: {
        if ("layout/item_followed_author_result_0".equals(tag)) {
          return new ItemFollowedAuthorResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
      }
      // For item_history, the large variant builds ItemHistoryBinding2 and the default variant
      // builds ItemHistoryBinding. item_hold below gives ItemHoldBinding2 to its default variant,
      // so the suffix 2 does not mark the same variant in both layouts.
      case  LAYOUT_ITEMHISTORY: {
        if ("layout-large/item_history_0".equals(tag)) {
          return new ItemHistoryBinding2(component, view);
        }
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLD: {
        if ("layout-large/item_hold_0".equals(tag)) {
          return new ItemHoldLargeBinding(component, view);
        }
        if ("layout/item_hold_0".equals(tag)) {
          return new ItemHoldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
      }
      // ItemListAdapterBinding is the one class built here that is imported from
      // app.databinding.bindings; every other binding comes from app.databinding2.
      case  LAYOUT_ITEMLISTADAPTER: {
        if ("layout/item_list_adapter_0".equals(tag)) {
          return new ItemListAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORDADAPTER: {
        if ("layout/item_record_adapter_0".equals(tag)) {
          return new ItemRecordAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVISUALIZATION: {
        if ("layout/item_visualization_0".equals(tag)) {
          return new ItemVisualizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visualization is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG: {
        if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
          return new LayoutCustomProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGSREMINDERROW: {
        if ("layout/layout_settings_reminder_row_0".equals(tag)) {
          return new LayoutSettingsReminderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_reminder_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPURCHASESUGGEST: {
        if ("layout/list_item_purchase_suggest_0".equals(tag)) {
          return new ListItemPurchaseSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTITEMLAYOUT: {
        if ("layout/notification_list_item_layout_0".equals(tag)) {
          return new NotificationListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERRECORDSVIEW: {
        if ("layout/recycler_records_view_0".equals(tag)) {
          return new RecyclerRecordsViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLISTSITEM: {
        if ("layout/user_lists_item_0".equals(tag)) {
          return new ItemUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50, which getDataBinder never passes to this method.
    // Such a number would yield null rather than an exception.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 54 with the same tag checks as
   * createBindingForLayouts. getDataBinder routes a number here when (number - 1) / 50 equals 1.
   */
  private  final ViewDataBinding createBindingForViewLayouts(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // view_empty_lists is internal number 51, has a single variant and is bound by
      // ViewEmptyListsBinding2.
      case  LAYOUT_VIEWEMPTYLISTS: {
        if ("layout/view_empty_lists_0".equals(tag)) {
          return new ViewEmptyListsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOREMINDER: {
        if ("layout/view_no_reminder_0".equals(tag)) {
          return new ViewNoReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSLEEPING: {
        if ("layout/view_sleeping_0".equals(tag)) {
          return new ViewSleepingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
      }
      // view_sleeping and view_sleeping_binding are separate layouts with separate numbers, 53 and
      // 54. A view_sleeping tag arriving in this case therefore still throws.
      case  LAYOUT_VIEWSLEEPINGBINDING: {
        if ("layout/view_sleeping_binding_0".equals(tag)) {
          return new ViewSleepingBindingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 54.
    return null;
  }

  /**
   * Lists further mappers that the data binding runtime can consult for layouts this mapper does
   * not handle. Each call builds a new list holding exactly one entry, the androidx base-adapters
   * mapper.
   */
  @Override
  public  List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the internal number for layoutId, requires a non-null tag on the root view, and then
   * picks the factory by block. Numbers 1 to 50 go to createBindingForLayouts and 51 to 54 go to
   * createBindingForViewLayouts. An unknown layoutId yields null; a missing tag, or a tag matching
   * no variant of a known layout, throws.
   */
  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never registered, and the next line uses
    // that 0 to spot a layout outside this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so an unrelated view without a tag yields
      // null instead of an exception.
      final Object tag = view.getTag();
      // Without a tag, a known layout's folder variants cannot be told apart, so binding stops
      // with an exception instead of picking one.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in blocks of 50 per factory method
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0 holds numbers 1 to 50. For number 16, (16 - 1) / 50 is 0, so
        // createBindingForLayouts builds fragment_main_item.
        case 0: {
          return createBindingForLayouts(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers numbers 51 to 100, of which only 51 to 54 are in use. For number 54, (54
        // - 1) / 50 is 1. Numbers from 101 up would need another case here.
        case 1: {
          return createBindingForViewLayouts(component, view, localizedLayoutId, tag);
        }
      }
    }
    // A layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP ends here with null.
    return null;
  }

  /**
   * Multi-root form of getDataBinder, taking the roots of one inflated layout as an array. A null
   * or empty array gives null at once. Otherwise only the first root's tag is read, a known layout
   * without a tag throws, and in every other case the method returns null.
   */
  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The first root carries the tag checked below. A null first element would raise a
      // NullPointerException at this call.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding property id back to its name through InnerBrLookup: 0 gives "_all", 1 gives
   * "viewModel", and any other id gives null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverses the tag check in getDataBinder by turning a folder-qualified tag into its R.layout
   * id. "layout/item_hold_0" and "layout-large/item_hold_0" both give R.layout.item_hold, while a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered directly with 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so an absent key becomes 0 before it is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the names of the binding property ids. Java initializes this nested class on first use,
   * so its table is built on the first convertBrIdToString call rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 fits the two property ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Ids run without gaps from 0, and id 1 names the viewModel property.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-id table read by getLayoutId, filled on first use like InnerBrLookup. It holds 67 tags
   * for 54 layouts, because each folder variant has its own tag while every variant points to the
   * same R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 67 equals the number of tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each tag here should match a branch in the factories. A tag listed here but not checked in
      // createBindingForLayouts would resolve to an id in getLayoutId and then throw in
      // getDataBinder.
      sKeys.put("layout/activity_changed_pass_0", es.velvitro.edutecarm.R.layout.activity_changed_pass);
      sKeys.put("layout-large/activity_changed_pass_0", es.velvitro.edutecarm.R.layout.activity_changed_pass);
      sKeys.put("layout/activity_edit_user_list_0", es.velvitro.edutecarm.R.layout.activity_edit_user_list);
      sKeys.put("layout-large/activity_edit_user_list_0", es.velvitro.edutecarm.R.layout.activity_edit_user_list);
      sKeys.put("layout-large/activity_introduction_layout_0", es.velvitro.edutecarm.R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_introduction_layout_0", es.velvitro.edutecarm.R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_recover_pass_0", es.velvitro.edutecarm.R.layout.activity_recover_pass);
      sKeys.put("layout-large/activity_recover_pass_0", es.velvitro.edutecarm.R.layout.activity_recover_pass);
      sKeys.put("layout/activity_settings_language_0", es.velvitro.edutecarm.R.layout.activity_settings_language);
      sKeys.put("layout/activity_sign_up_0", es.velvitro.edutecarm.R.layout.activity_sign_up);
      sKeys.put("layout/custom_bottom_lists_dialog_0", es.velvitro.edutecarm.R.layout.custom_bottom_lists_dialog);
      sKeys.put("layout/custom_bottom_sheet_dialog_0", es.velvitro.edutecarm.R.layout.custom_bottom_sheet_dialog);
      sKeys.put("layout/dialog_filter_suggest_purchase_0", es.velvitro.edutecarm.R.layout.dialog_filter_suggest_purchase);
      sKeys.put("layout/dialog_select_cover_0", es.velvitro.edutecarm.R.layout.dialog_select_cover);
      sKeys.put("layout/floating_list_view_0", es.velvitro.edutecarm.R.layout.floating_list_view);
      sKeys.put("layout/fragment_favorites_0", es.velvitro.edutecarm.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_followed_authors_detail_0", es.velvitro.edutecarm.R.layout.fragment_followed_authors_detail);
      sKeys.put("layout/fragment_followed_user_lists_0", es.velvitro.edutecarm.R.layout.fragment_followed_user_lists);
      sKeys.put("layout/fragment_holds_0", es.velvitro.edutecarm.R.layout.fragment_holds);
      sKeys.put("layout/fragment_main_item_0", es.velvitro.edutecarm.R.layout.fragment_main_item);
      sKeys.put("layout/fragment_more_0", es.velvitro.edutecarm.R.layout.fragment_more);
      sKeys.put("layout-large/fragment_more_0", es.velvitro.edutecarm.R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_0", es.velvitro.edutecarm.R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_info_0", es.velvitro.edutecarm.R.layout.fragment_notification_info);
      sKeys.put("layout/fragment_otk_web_view_0", es.velvitro.edutecarm.R.layout.fragment_otk_web_view);
      sKeys.put("layout/fragment_own_user_lists_0", es.velvitro.edutecarm.R.layout.fragment_own_user_lists);
      sKeys.put("layout/fragment_promotional_code_0", es.velvitro.edutecarm.R.layout.fragment_promotional_code);
      sKeys.put("layout-large/fragment_promotional_code_0", es.velvitro.edutecarm.R.layout.fragment_promotional_code);
      sKeys.put("layout/fragment_purchase_suggest_0", es.velvitro.edutecarm.R.layout.fragment_purchase_suggest);
      // All four fragment_settings tags map to R.layout.fragment_settings. Only the factory,
      // reading the tag, decides which binding class is used.
      sKeys.put("layout-sw600dp/fragment_settings_0", es.velvitro.edutecarm.R.layout.fragment_settings);
      sKeys.put("layout-large/fragment_settings_0", es.velvitro.edutecarm.R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_0", es.velvitro.edutecarm.R.layout.fragment_settings);
      sKeys.put("layout-sw720dp/fragment_settings_0", es.velvitro.edutecarm.R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_add_reminder_0", es.velvitro.edutecarm.R.layout.fragment_settings_add_reminder);
      sKeys.put("layout-large/fragment_settings_add_reminder_0", es.velvitro.edutecarm.R.layout.fragment_settings_add_reminder);
      sKeys.put("layout/fragment_settings_bookshelves_0", es.velvitro.edutecarm.R.layout.fragment_settings_bookshelves);
      sKeys.put("layout/fragment_settings_holds_0", es.velvitro.edutecarm.R.layout.fragment_settings_holds);
      sKeys.put("layout/fragment_settings_mode_0", es.velvitro.edutecarm.R.layout.fragment_settings_mode);
      sKeys.put("layout/fragment_settings_recommendations_0", es.velvitro.edutecarm.R.layout.fragment_settings_recommendations);
      sKeys.put("layout-large/fragment_settings_reminder_0", es.velvitro.edutecarm.R.layout.fragment_settings_reminder);
      sKeys.put("layout/fragment_settings_reminder_0", es.velvitro.edutecarm.R.layout.fragment_settings_reminder);
      sKeys.put("layout/fragment_settings_screen_0", es.velvitro.edutecarm.R.layout.fragment_settings_screen);
      sKeys.put("layout/fragment_user_list_detail_0", es.velvitro.edutecarm.R.layout.fragment_user_list_detail);
      sKeys.put("layout/fragment_user_lists_0", es.velvitro.edutecarm.R.layout.fragment_user_lists);
      sKeys.put("layout/fragment_visualization_0", es.velvitro.edutecarm.R.layout.fragment_visualization);
      sKeys.put("layout/history_fragment_0", es.velvitro.edutecarm.R.layout.history_fragment);
      sKeys.put("layout/item_custom_bottom_lists_dialog_0", es.velvitro.edutecarm.R.layout.item_custom_bottom_lists_dialog);
      sKeys.put("layout/item_custom_bottom_sheet_dialog_0", es.velvitro.edutecarm.R.layout.item_custom_bottom_sheet_dialog);
      sKeys.put("layout/item_followed_author_0", es.velvitro.edutecarm.R.layout.item_followed_author);
      sKeys.put("layout/item_followed_author_result_0", es.velvitro.edutecarm.R.layout.item_followed_author_result);
      sKeys.put("layout-large/item_history_0", es.velvitro.edutecarm.R.layout.item_history);
      sKeys.put("layout/item_history_0", es.velvitro.edutecarm.R.layout.item_history);
      sKeys.put("layout-large/item_hold_0", es.velvitro.edutecarm.R.layout.item_hold);
      sKeys.put("layout/item_hold_0", es.velvitro.edutecarm.R.layout.item_hold);
      sKeys.put("layout/item_list_adapter_0", es.velvitro.edutecarm.R.layout.item_list_adapter);
      sKeys.put("layout/item_record_adapter_0", es.velvitro.edutecarm.R.layout.item_record_adapter);
      sKeys.put("layout/item_visualization_0", es.velvitro.edutecarm.R.layout.item_visualization);
      sKeys.put("layout/layout_custom_progress_dialog_0", es.velvitro.edutecarm.R.layout.layout_custom_progress_dialog);
      sKeys.put("layout/layout_settings_reminder_row_0", es.velvitro.edutecarm.R.layout.layout_settings_reminder_row);
      sKeys.put("layout/list_item_purchase_suggest_0", es.velvitro.edutecarm.R.layout.list_item_purchase_suggest);
      sKeys.put("layout/notification_list_item_layout_0", es.velvitro.edutecarm.R.layout.notification_list_item_layout);
      sKeys.put("layout/recycler_records_view_0", es.velvitro.edutecarm.R.layout.recycler_records_view);
      sKeys.put("layout/user_lists_item_0", es.velvitro.edutecarm.R.layout.user_lists_item);
      sKeys.put("layout/view_empty_lists_0", es.velvitro.edutecarm.R.layout.view_empty_lists);
      sKeys.put("layout/view_no_reminder_0", es.velvitro.edutecarm.R.layout.view_no_reminder);
      sKeys.put("layout/view_sleeping_0", es.velvitro.edutecarm.R.layout.view_sleeping);
      // Last of the 67 tags. Its layout is internal number 54 and belongs to the second block.
      sKeys.put("layout/view_sleeping_binding_0", es.velvitro.edutecarm.R.layout.view_sleeping_binding);
    }
  }
}
