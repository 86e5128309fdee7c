/*
 * Maps layout resource ids and layout tag strings to the concrete ViewDataBinding classes of this
 * package's layouts. Two tables drive it: INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a
 * small local number that getDataBinder switches on, and InnerLayoutIdLookup turns a tag string
 * back into the resource id for getLayoutId. Before a binding is built, the root view's tag must
 * equal the expected "layout/<name>_0" string for that layout. InnerBrLookup serves
 * convertBrIdToString, and collectDependencies names two more mappers for layouts this one does
 * not handle. All tables are static and filled once, when their class is initialized.
 */
package com.norrenia.cms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.databinding.ActivityCmsImageTextBindingImpl;
import com.norrenia.cms.databinding.ActivityLiangshanCmsImageTextBindingImpl;
import com.norrenia.cms.databinding.CmsItemSpecialTopBannerBindingImpl;
import com.norrenia.cms.databinding.CmsListBannerNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListBigNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListLiveNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListMultilineLiveNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListMultipleNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListNoneNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListSingleNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListStickyNewsBindingImpl;
import com.norrenia.cms.databinding.CmsListStickyNoneNewsBindingImpl;
import com.norrenia.cms.databinding.ItemCmsDynamicBindingImpl;
import com.norrenia.cms.databinding.LayoutCmsDetailVideoBindingImpl;
import com.norrenia.cms.databinding.LayoutCmsListItemBottomBindingImpl;
import com.norrenia.cms.databinding.LiangshanCmsListBigNewsBindingImpl;
import com.norrenia.cms.databinding.LiangshanCmsListMultilineLiveNewsBindingImpl;
import com.norrenia.cms.databinding.LiangshanCmsListMultipleNewsBindingImpl;
import com.norrenia.cms.databinding.LiangshanCmsListNoneNewsBindingImpl;
import com.norrenia.cms.databinding.LiangshanCmsListSingleNewsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the twenty layouts appears in three places that must stay in step: a LAYOUT_ constant
 * with its resource-id entry, a switch case with its tag check, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 20 with no gaps; zero is kept free because a missing key in
   * the SparseIntArray reads back as 0.
   */
  private static final int LAYOUT_ACTIVITYCMSIMAGETEXT = 1;

  private static final int LAYOUT_ACTIVITYLIANGSHANCMSIMAGETEXT = 2;

  private static final int LAYOUT_CMSITEMSPECIALTOPBANNER = 3;

  private static final int LAYOUT_CMSLISTBANNERNEWS = 4;

  private static final int LAYOUT_CMSLISTBIGNEWS = 5;

  private static final int LAYOUT_CMSLISTLIVENEWS = 6;

  private static final int LAYOUT_CMSLISTMULTILINELIVENEWS = 7;

  private static final int LAYOUT_CMSLISTMULTIPLENEWS = 8;

  private static final int LAYOUT_CMSLISTNONENEWS = 9;

  private static final int LAYOUT_CMSLISTSINGLENEWS = 10;

  private static final int LAYOUT_CMSLISTSTICKYNEWS = 11;

  private static final int LAYOUT_CMSLISTSTICKYNONENEWS = 12;

  private static final int LAYOUT_ITEMCMSDYNAMIC = 13;

  private static final int LAYOUT_LAYOUTCMSDETAILVIDEO = 14;

  private static final int LAYOUT_LAYOUTCMSLISTITEMBOTTOM = 15;

  private static final int LAYOUT_LIANGSHANCMSLISTBIGNEWS = 16;

  private static final int LAYOUT_LIANGSHANCMSLISTMULTILINELIVENEWS = 17;

  private static final int LAYOUT_LIANGSHANCMSLISTMULTIPLENEWS = 18;

  private static final int LAYOUT_LIANGSHANCMSLISTNONENEWS = 19;

  private static final int LAYOUT_LIANGSHANCMSLISTSINGLENEWS = 20;

  /**
   * Sized for the twenty layouts below, so filling it needs no regrowth; keys are layout resource
   * ids and values are the LAYOUT_ numbers.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Filled once in the static initializer, before any getDataBinder call can run, so reads never
    // see a partly built table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_image_text, LAYOUT_ACTIVITYCMSIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liangshan_cms_image_text, LAYOUT_ACTIVITYLIANGSHANCMSIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_item_special_top_banner, LAYOUT_CMSITEMSPECIALTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_banner_news, LAYOUT_CMSLISTBANNERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_big_news, LAYOUT_CMSLISTBIGNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_live_news, LAYOUT_CMSLISTLIVENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_multiline_live_news, LAYOUT_CMSLISTMULTILINELIVENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_multiple_news, LAYOUT_CMSLISTMULTIPLENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_none_news, LAYOUT_CMSLISTNONENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_single_news, LAYOUT_CMSLISTSINGLENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_sticky_news, LAYOUT_CMSLISTSTICKYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cms_list_sticky_none_news, LAYOUT_CMSLISTSTICKYNONENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cms_dynamic, LAYOUT_ITEMCMSDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cms_detail_video, LAYOUT_LAYOUTCMSDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cms_list_item_bottom, LAYOUT_LAYOUTCMSLISTITEMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liangshan_cms_list_big_news, LAYOUT_LIANGSHANCMSLISTBIGNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liangshan_cms_list_multiline_live_news, LAYOUT_LIANGSHANCMSLISTMULTILINELIVENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liangshan_cms_list_multiple_news, LAYOUT_LIANGSHANCMSLISTMULTIPLENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liangshan_cms_list_none_news, LAYOUT_LIANGSHANCMSLISTNONENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liangshan_cms_list_single_news, LAYOUT_LIANGSHANCMSLISTSINGLENEWS);
  }

  /**
   * Builds the binding for a single root view: it resolves the resource id to a local number,
   * checks the view's tag and constructs the matching BindingImpl, passing the component and view
   * straight through.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unregistered id, which is how layouts outside this
    // package are told apart from the twenty known ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks; for any other id the method skips straight to
    // returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched against an expected tag, so
      // this fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control falls out of the switch only
      // if a local number has no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCMSIMAGETEXT: {
          // The tag is compared by String.equals against one exact value, so the same layout with
          // a different tag, for example a "_1" suffix, is rejected by the throw below.
          if ("layout/activity_cms_image_text_0".equals(tag)) {
            return new ActivityCmsImageTextBindingImpl(component, view);
          }
          // The message carries the received tag so a mismatch between view and layout can be
          // traced from the exception alone.
          throw new IllegalArgumentException("The tag for activity_cms_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIANGSHANCMSIMAGETEXT: {
          if ("layout/activity_liangshan_cms_image_text_0".equals(tag)) {
            return new ActivityLiangshanCmsImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_liangshan_cms_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSITEMSPECIALTOPBANNER: {
          if ("layout/cms_item_special_top_banner_0".equals(tag)) {
            return new CmsItemSpecialTopBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_item_special_top_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTBANNERNEWS: {
          if ("layout/cms_list_banner_news_0".equals(tag)) {
            return new CmsListBannerNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_banner_news is invalid. Received: " + tag);
        }
        // Worked case: the resource id of cms_list_big_news looks up to local number 5; a root tag
        // of "layout/cms_list_big_news_0" then yields a new CmsListBigNewsBindingImpl, while any
        // other non-null tag throws here.
        case  LAYOUT_CMSLISTBIGNEWS: {
          if ("layout/cms_list_big_news_0".equals(tag)) {
            return new CmsListBigNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_big_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTLIVENEWS: {
          if ("layout/cms_list_live_news_0".equals(tag)) {
            return new CmsListLiveNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_live_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTMULTILINELIVENEWS: {
          if ("layout/cms_list_multiline_live_news_0".equals(tag)) {
            return new CmsListMultilineLiveNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_multiline_live_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTMULTIPLENEWS: {
          if ("layout/cms_list_multiple_news_0".equals(tag)) {
            return new CmsListMultipleNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_multiple_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTNONENEWS: {
          if ("layout/cms_list_none_news_0".equals(tag)) {
            return new CmsListNoneNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_none_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTSINGLENEWS: {
          if ("layout/cms_list_single_news_0".equals(tag)) {
            return new CmsListSingleNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_single_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTSTICKYNEWS: {
          if ("layout/cms_list_sticky_news_0".equals(tag)) {
            return new CmsListStickyNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_sticky_news is invalid. Received: " + tag);
        }
        case  LAYOUT_CMSLISTSTICKYNONENEWS: {
          if ("layout/cms_list_sticky_none_news_0".equals(tag)) {
            return new CmsListStickyNoneNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cms_list_sticky_none_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCMSDYNAMIC: {
          if ("layout/item_cms_dynamic_0".equals(tag)) {
            return new ItemCmsDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cms_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCMSDETAILVIDEO: {
          if ("layout/layout_cms_detail_video_0".equals(tag)) {
            return new LayoutCmsDetailVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cms_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCMSLISTITEMBOTTOM: {
          if ("layout/layout_cms_list_item_bottom_0".equals(tag)) {
            return new LayoutCmsListItemBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cms_list_item_bottom is invalid. Received: " + tag);
        }
        // The five liangshan list layouts below follow the same pattern, each with its own binding
        // class and expected tag.
        case  LAYOUT_LIANGSHANCMSLISTBIGNEWS: {
          if ("layout/liangshan_cms_list_big_news_0".equals(tag)) {
            return new LiangshanCmsListBigNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liangshan_cms_list_big_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LIANGSHANCMSLISTMULTILINELIVENEWS: {
          if ("layout/liangshan_cms_list_multiline_live_news_0".equals(tag)) {
            return new LiangshanCmsListMultilineLiveNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liangshan_cms_list_multiline_live_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LIANGSHANCMSLISTMULTIPLENEWS: {
          if ("layout/liangshan_cms_list_multiple_news_0".equals(tag)) {
            return new LiangshanCmsListMultipleNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liangshan_cms_list_multiple_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LIANGSHANCMSLISTNONENEWS: {
          if ("layout/liangshan_cms_list_none_news_0".equals(tag)) {
            return new LiangshanCmsListNoneNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liangshan_cms_list_none_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LIANGSHANCMSLISTSINGLENEWS: {
          if ("layout/liangshan_cms_list_single_news_0".equals(tag)) {
            return new LiangshanCmsListSingleNewsBindingImpl(component, view);
          }
          // This is the last case; a local number with no case would fall through to the null
          // return.
          throw new IllegalArgumentException("The tag for liangshan_cms_list_single_news is invalid. Received: " + tag);
        }
      }
    }
    // Null marks the layout as not handled by this mapper, unlike a known layout with a bad tag,
    // which throws above.
    return null;
  }

  /**
   * Variant for a layout whose content has several root views; it checks for a missing tag on the
   * first view of a known layout and throws if it is absent.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id to local-number lookup as the single-view variant, with 0 again meaning
    // the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Turns a layout tag string back into its resource id through InnerLayoutIdLookup, returning 0
   * when nothing matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so it is treated the same as an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for an unknown key; the next line turns that into 0 instead of
    // letting auto-unboxing throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its property name using InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 14, and that null is passed back to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the other mappers that cover layouts outside this package; a new list with fresh mapper
   * instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapter mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the core module, which this package depends on.
    result.add(new com.norrenia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so the name table is built only when convertBrIdToString first touches it,
   * through normal Java class initialization.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the fifteen entries with keys 0 through 14, so filling it needs no regrowth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // The numbers here are this table's own and are not read from the BR constants, so each
      // entry pairs an id with a name on its own terms; for example 1 maps to "cmsContent" while
      // BR.cmsContent holds 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "cmsContent");
      sKeys.put(2, "cmsInfo");
      sKeys.put(3, "currentTime");
      sKeys.put(4, "isHeadAd");
      sKeys.put(5, "isHideControl");
      sKeys.put(6, "isLandscape");
      sKeys.put(7, "isMute");
      sKeys.put(8, "isPlaying");
      sKeys.put(9, "isStick");
      sKeys.put(10, "liveInfo");
      sKeys.put(11, "progress");
      sKeys.put(12, "showModeBean");
      sKeys.put(13, "totalTime");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Nested holder for the tag-to-resource-id map, built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized with an initial capacity of 20, one slot per layout; keys are tag strings and values
     * are layout resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key matches exactly the tag string that getDataBinder expects for that layout, so the
      // two lookups agree on the "layout/<name>_0" form.
      sKeys.put("layout/activity_cms_image_text_0", R.layout.activity_cms_image_text);
      sKeys.put("layout/activity_liangshan_cms_image_text_0", R.layout.activity_liangshan_cms_image_text);
      sKeys.put("layout/cms_item_special_top_banner_0", R.layout.cms_item_special_top_banner);
      sKeys.put("layout/cms_list_banner_news_0", R.layout.cms_list_banner_news);
      sKeys.put("layout/cms_list_big_news_0", R.layout.cms_list_big_news);
      sKeys.put("layout/cms_list_live_news_0", R.layout.cms_list_live_news);
      sKeys.put("layout/cms_list_multiline_live_news_0", R.layout.cms_list_multiline_live_news);
      sKeys.put("layout/cms_list_multiple_news_0", R.layout.cms_list_multiple_news);
      sKeys.put("layout/cms_list_none_news_0", R.layout.cms_list_none_news);
      sKeys.put("layout/cms_list_single_news_0", R.layout.cms_list_single_news);
      sKeys.put("layout/cms_list_sticky_news_0", R.layout.cms_list_sticky_news);
      sKeys.put("layout/cms_list_sticky_none_news_0", R.layout.cms_list_sticky_none_news);
      sKeys.put("layout/item_cms_dynamic_0", R.layout.item_cms_dynamic);
      sKeys.put("layout/layout_cms_detail_video_0", R.layout.layout_cms_detail_video);
      sKeys.put("layout/layout_cms_list_item_bottom_0", R.layout.layout_cms_list_item_bottom);
      sKeys.put("layout/liangshan_cms_list_big_news_0", R.layout.liangshan_cms_list_big_news);
      sKeys.put("layout/liangshan_cms_list_multiline_live_news_0", R.layout.liangshan_cms_list_multiline_live_news);
      sKeys.put("layout/liangshan_cms_list_multiple_news_0", R.layout.liangshan_cms_list_multiple_news);
      sKeys.put("layout/liangshan_cms_list_none_news_0", R.layout.liangshan_cms_list_none_news);
      sKeys.put("layout/liangshan_cms_list_single_news_0", R.layout.liangshan_cms_list_single_news);
    }
  }
}
