/*
 * Maps this module's layout resources to their binding classes for the AndroidX data binding
 * runtime. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then switches on that number, checks
 * the root view's tag against the expected "layout/<name>_0" string, and builds the matching
 * binding. getLayoutId runs the reverse path, from such a tag string back to the resource id, via
 * InnerLayoutIdLookup, while convertBrIdToString turns a small property id into its name.
 * collectDependencies returns the mappers of two other modules, and every lookup table is static
 * and filled once when its class is initialized.
 */
package com.norrenia.liveshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.databinding.ActivityLivePortraitActiveRoomBindingImpl;
import com.norrenia.liveshop.databinding.ActivityLiveRoomBindingImpl;
import com.norrenia.liveshop.databinding.DialogBoosterLayoutBindingImpl;
import com.norrenia.liveshop.databinding.DialogBuyCommodityBindingImpl;
import com.norrenia.liveshop.databinding.DialogCommodityListBindingImpl;
import com.norrenia.liveshop.databinding.DialogGiftPanelBindingImpl;
import com.norrenia.liveshop.databinding.DialogLotteryConditionListBindingImpl;
import com.norrenia.liveshop.databinding.DialogPayChoiceBindingImpl;
import com.norrenia.liveshop.databinding.DialogRechargeListBindingImpl;
import com.norrenia.liveshop.databinding.DialogUnpaidBindingImpl;
import com.norrenia.liveshop.databinding.FragmentAllCategoryBindingImpl;
import com.norrenia.liveshop.databinding.FragmentLiveShopRoomBindingImpl;
import com.norrenia.liveshop.databinding.FragmentMainListBindingImpl;
import com.norrenia.liveshop.databinding.FragmentOneCatgoryLivesBindingImpl;
import com.norrenia.liveshop.databinding.ItemAllCategoryBindingImpl;
import com.norrenia.liveshop.databinding.ItemBossterListBindingImpl;
import com.norrenia.liveshop.databinding.ItemCommodityListBindingImpl;
import com.norrenia.liveshop.databinding.ItemLiveRoomMessgeBindingImpl;
import com.norrenia.liveshop.databinding.ItemLiveRoomQuickwordsBindingImpl;
import com.norrenia.liveshop.databinding.ItemLotteryConditionListBindingImpl;
import com.norrenia.liveshop.databinding.ItemMainlistLiveBackBindingImpl;
import com.norrenia.liveshop.databinding.ItemMainlistLivingBindingImpl;
import com.norrenia.liveshop.databinding.ItemMainlistRecommendBindingImpl;
import com.norrenia.liveshop.databinding.ItemPayChoiceBindingImpl;
import com.norrenia.liveshop.databinding.ItemRechargeBindingImpl;
import com.norrenia.liveshop.databinding.LayoutFloatGiftViewBindingImpl;
import com.norrenia.liveshop.databinding.LayoutVideoControllerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not a layout of this module"; each layout gets its own number from 1 to 27.
   */
  private static final int LAYOUT_ACTIVITYLIVEPORTRAITACTIVEROOM = 1;

  private static final int LAYOUT_ACTIVITYLIVEROOM = 2;

  private static final int LAYOUT_DIALOGBOOSTERLAYOUT = 3;

  private static final int LAYOUT_DIALOGBUYCOMMODITY = 4;

  private static final int LAYOUT_DIALOGCOMMODITYLIST = 5;

  private static final int LAYOUT_DIALOGGIFTPANEL = 6;

  private static final int LAYOUT_DIALOGLOTTERYCONDITIONLIST = 7;

  private static final int LAYOUT_DIALOGPAYCHOICE = 8;

  private static final int LAYOUT_DIALOGRECHARGELIST = 9;

  private static final int LAYOUT_DIALOGUNPAID = 10;

  private static final int LAYOUT_FRAGMENTALLCATEGORY = 11;

  private static final int LAYOUT_FRAGMENTLIVESHOPROOM = 12;

  private static final int LAYOUT_FRAGMENTMAINLIST = 13;

  private static final int LAYOUT_FRAGMENTONECATGORYLIVES = 14;

  private static final int LAYOUT_ITEMALLCATEGORY = 15;

  private static final int LAYOUT_ITEMBOSSTERLIST = 16;

  private static final int LAYOUT_ITEMCOMMODITYLIST = 17;

  private static final int LAYOUT_ITEMLIVEROOMMESSGE = 18;

  private static final int LAYOUT_ITEMLIVEROOMQUICKWORDS = 19;

  private static final int LAYOUT_ITEMLOTTERYCONDITIONLIST = 20;

  private static final int LAYOUT_ITEMMAINLISTLIVEBACK = 21;

  private static final int LAYOUT_ITEMMAINLISTLIVING = 22;

  private static final int LAYOUT_ITEMMAINLISTRECOMMEND = 23;

  private static final int LAYOUT_ITEMPAYCHOICE = 24;

  private static final int LAYOUT_ITEMRECHARGE = 25;

  private static final int LAYOUT_LAYOUTFLOATGIFTVIEW = 26;

  /**
   * Highest local number; the lookup tables below are sized to this count of 27.
   */
  private static final int LAYOUT_LAYOUTVIDEOCONTROLLER = 27;

  /**
   * Maps a resource id to its local number; the initial capacity of 27 holds one entry per layout
   * constant without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Every layout constant must be registered here, or getDataBinder returns null for that layout
    // even though its case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_portrait_active_room, LAYOUT_ACTIVITYLIVEPORTRAITACTIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room, LAYOUT_ACTIVITYLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_booster_layout, LAYOUT_DIALOGBOOSTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_commodity, LAYOUT_DIALOGBUYCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commodity_list, LAYOUT_DIALOGCOMMODITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_panel, LAYOUT_DIALOGGIFTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lottery_condition_list, LAYOUT_DIALOGLOTTERYCONDITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_choice, LAYOUT_DIALOGPAYCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_list, LAYOUT_DIALOGRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unpaid, LAYOUT_DIALOGUNPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_category, LAYOUT_FRAGMENTALLCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_shop_room, LAYOUT_FRAGMENTLIVESHOPROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_list, LAYOUT_FRAGMENTMAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_catgory_lives, LAYOUT_FRAGMENTONECATGORYLIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_category, LAYOUT_ITEMALLCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bosster_list, LAYOUT_ITEMBOSSTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commodity_list, LAYOUT_ITEMCOMMODITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_messge, LAYOUT_ITEMLIVEROOMMESSGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_quickwords, LAYOUT_ITEMLIVEROOMQUICKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_condition_list, LAYOUT_ITEMLOTTERYCONDITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainlist_live_back, LAYOUT_ITEMMAINLISTLIVEBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainlist_living, LAYOUT_ITEMMAINLISTLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainlist_recommend, LAYOUT_ITEMMAINLISTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_choice, LAYOUT_ITEMPAYCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float_gift_view, LAYOUT_LAYOUTFLOATGIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_controller, LAYOUT_LAYOUTVIDEOCONTROLLER);
  }

  /**
   * Builds the binding for an inflated single-root layout. Worked path: R.layout.dialog_unpaid
   * gives local number 10, the view's tag must equal "layout/dialog_unpaid_0", and a
   * DialogUnpaidBindingImpl wrapping that view is returned. A layout id missing from the table
   * yields null. A known layout with a null tag throws RuntimeException, and one with any other
   * tag throws IllegalArgumentException that names the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, which the > 0 check below treats as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so an untagged
      // view of another module never reaches the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout of this module whose root lacks a tag cannot be matched to a binding, so the
        // call fails with an exception rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag string for its layout; any other tag, including
      // another suffix, is rejected rather than mapped.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEPORTRAITACTIVEROOM: {
          // Calling equals on the literal keeps the check valid for any tag type: a tag that is
          // not a String never matches and falls to the exception.
          if("layout/activity_live_portrait_active_room_0".equals(tag)) {
            return new ActivityLivePortraitActiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_portrait_active_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEROOM: {
          if("layout/activity_live_room_0".equals(tag)) {
            return new ActivityLiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOSTERLAYOUT: {
          if("layout/dialog_booster_layout_0".equals(tag)) {
            return new DialogBoosterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_booster_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUYCOMMODITY: {
          if("layout/dialog_buy_commodity_0".equals(tag)) {
            return new DialogBuyCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMODITYLIST: {
          if("layout/dialog_commodity_list_0".equals(tag)) {
            return new DialogCommodityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_commodity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTPANEL: {
          if("layout/dialog_gift_panel_0".equals(tag)) {
            return new DialogGiftPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOTTERYCONDITIONLIST: {
          if("layout/dialog_lottery_condition_list_0".equals(tag)) {
            return new DialogLotteryConditionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lottery_condition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYCHOICE: {
          if("layout/dialog_pay_choice_0".equals(tag)) {
            return new DialogPayChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGELIST: {
          if("layout/dialog_recharge_list_0".equals(tag)) {
            return new DialogRechargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNPAID: {
          if("layout/dialog_unpaid_0".equals(tag)) {
            return new DialogUnpaidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unpaid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLCATEGORY: {
          if("layout/fragment_all_category_0".equals(tag)) {
            return new FragmentAllCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESHOPROOM: {
          if("layout/fragment_live_shop_room_0".equals(tag)) {
            return new FragmentLiveShopRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_shop_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINLIST: {
          if("layout/fragment_main_list_0".equals(tag)) {
            return new FragmentMainListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONECATGORYLIVES: {
          if("layout/fragment_one_catgory_lives_0".equals(tag)) {
            return new FragmentOneCatgoryLivesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_catgory_lives is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLCATEGORY: {
          if("layout/item_all_category_0".equals(tag)) {
            return new ItemAllCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOSSTERLIST: {
          if("layout/item_bosster_list_0".equals(tag)) {
            return new ItemBossterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bosster_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMODITYLIST: {
          if("layout/item_commodity_list_0".equals(tag)) {
            return new ItemCommodityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commodity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEROOMMESSGE: {
          if("layout/item_live_room_messge_0".equals(tag)) {
            return new ItemLiveRoomMessgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_room_messge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEROOMQUICKWORDS: {
          if("layout/item_live_room_quickwords_0".equals(tag)) {
            return new ItemLiveRoomQuickwordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_room_quickwords is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERYCONDITIONLIST: {
          if("layout/item_lottery_condition_list_0".equals(tag)) {
            return new ItemLotteryConditionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottery_condition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINLISTLIVEBACK: {
          if("layout/item_mainlist_live_back_0".equals(tag)) {
            return new ItemMainlistLiveBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mainlist_live_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINLISTLIVING: {
          if("layout/item_mainlist_living_0".equals(tag)) {
            return new ItemMainlistLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mainlist_living is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINLISTRECOMMEND: {
          if("layout/item_mainlist_recommend_0".equals(tag)) {
            return new ItemMainlistRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mainlist_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYCHOICE: {
          if("layout/item_pay_choice_0".equals(tag)) {
            return new ItemPayChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGE: {
          if("layout/item_recharge_0".equals(tag)) {
            return new ItemRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLOATGIFTVIEW: {
          if("layout/layout_float_gift_view_0".equals(tag)) {
            return new LayoutFloatGiftViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_float_gift_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOCONTROLLER: {
          if("layout/layout_video_controller_0".equals(tag)) {
            return new LayoutVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_controller is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's table, because each of the 27 cases either
    // returns a binding or throws.
    return null;
  }

  /**
   * Variant for a binding built from several root views. It returns null for a null or empty array
   * and reads the tag from the first view only. Because the switch below has no cases, a layout of
   * this module still ends in null once the tag is present, and a null tag on the first view
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is indexed, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Empty: none of the listed layouts is mapped on the several-view path, so control always
      // falls through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/item_recharge_0" to R.layout.item_recharge. A
   * null tag or an unknown string gives 0, the same "not found" value that the layout table above
   * uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class is initialized on first use, so its 27 string entries are built only
    // when a tag lookup actually happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing makes a miss return 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name through InnerBrLookup. For example, 4 gives "listener". An
   * id outside 0 to 8 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below; fresh instances are created on every call,
    // so nothing is shared between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norrenia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Name table for property ids 0 to 8. Its numbering is independent of the BR class: listener is
   * 4 here but 12 in BR, so a value from one is not a valid key into the other.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 for the nine names put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // _all keeps 0, as it does in BR; the other names follow from 1 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "conditionListDialog");
      sKeys.put(2, "currentTime");
      sKeys.put(3, "isPlaying");
      sKeys.put(4, "listener");
      sKeys.put(5, "model");
      sKeys.put(6, "progress");
      sKeys.put(7, "totalTime");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Maps a tag string to a resource id, the inverse of the tags checked in getDataBinder. Each key
   * must match the string in its switch case exactly, or getLayoutId and getDataBinder would
   * disagree about the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Keys follow the pattern "layout/<resource name>_0", which is the only tag form
      // getDataBinder accepts.
      sKeys.put("layout/activity_live_portrait_active_room_0", R.layout.activity_live_portrait_active_room);
      sKeys.put("layout/activity_live_room_0", R.layout.activity_live_room);
      sKeys.put("layout/dialog_booster_layout_0", R.layout.dialog_booster_layout);
      sKeys.put("layout/dialog_buy_commodity_0", R.layout.dialog_buy_commodity);
      sKeys.put("layout/dialog_commodity_list_0", R.layout.dialog_commodity_list);
      sKeys.put("layout/dialog_gift_panel_0", R.layout.dialog_gift_panel);
      sKeys.put("layout/dialog_lottery_condition_list_0", R.layout.dialog_lottery_condition_list);
      sKeys.put("layout/dialog_pay_choice_0", R.layout.dialog_pay_choice);
      sKeys.put("layout/dialog_recharge_list_0", R.layout.dialog_recharge_list);
      sKeys.put("layout/dialog_unpaid_0", R.layout.dialog_unpaid);
      sKeys.put("layout/fragment_all_category_0", R.layout.fragment_all_category);
      sKeys.put("layout/fragment_live_shop_room_0", R.layout.fragment_live_shop_room);
      sKeys.put("layout/fragment_main_list_0", R.layout.fragment_main_list);
      sKeys.put("layout/fragment_one_catgory_lives_0", R.layout.fragment_one_catgory_lives);
      sKeys.put("layout/item_all_category_0", R.layout.item_all_category);
      sKeys.put("layout/item_bosster_list_0", R.layout.item_bosster_list);
      sKeys.put("layout/item_commodity_list_0", R.layout.item_commodity_list);
      sKeys.put("layout/item_live_room_messge_0", R.layout.item_live_room_messge);
      sKeys.put("layout/item_live_room_quickwords_0", R.layout.item_live_room_quickwords);
      sKeys.put("layout/item_lottery_condition_list_0", R.layout.item_lottery_condition_list);
      sKeys.put("layout/item_mainlist_live_back_0", R.layout.item_mainlist_live_back);
      sKeys.put("layout/item_mainlist_living_0", R.layout.item_mainlist_living);
      sKeys.put("layout/item_mainlist_recommend_0", R.layout.item_mainlist_recommend);
      sKeys.put("layout/item_pay_choice_0", R.layout.item_pay_choice);
      sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
      sKeys.put("layout/layout_float_gift_view_0", R.layout.layout_float_gift_view);
      sKeys.put("layout/layout_video_controller_0", R.layout.layout_video_controller);
    }
  }
}
