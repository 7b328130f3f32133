/*
 * Maps between layout resource ids, root-view layout tags and binding-variable names for the
 * data-binding runtime. A tag such as "layout/mall_item_praise_0" goes through getLayoutId to
 * become a layout id. That id and the inflated view go to getDataBinder, which builds the matching
 * generated binding through its static bind method. convertBrIdToString turns a numeric variable
 * index into its name using the static key array in InnerBrLookup, the only data the methods
 * share. Input that is not recognised gives null or 0 rather than an exception, so callers must
 * check the result.
 */
package android.databinding;

import android.view.View;

import com.ralvomex.mall.databinding.MallActAddNewGoodsAddressBinding;
import com.ralvomex.mall.databinding.MallActEvaluatListBinding;
import com.ralvomex.mall.databinding.MallActOrderDetailBinding;
import com.ralvomex.mall.databinding.MallActPaymentChooseBinding;
import com.ralvomex.mall.databinding.MallActShopDetailBinding;
import com.ralvomex.mall.databinding.MallActivityApplyRefundBinding;
import com.ralvomex.mall.databinding.MallActivityLogisticsBinding;
import com.ralvomex.mall.databinding.MallActivityOrderConfirmBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeDiscountItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeFindItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeNewGoodsItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeRankItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeShopItems2Binding;
import com.ralvomex.mall.databinding.MallFragmentHomeShopItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentHomeTagItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentMainRecmmendItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentOrderItemsBinding;
import com.ralvomex.mall.databinding.MallFragmentShopItemsBinding;
import com.ralvomex.mall.databinding.MallHomeShopTagsBinding;
import com.ralvomex.mall.databinding.MallItemGoodsAddressBinding;
import com.ralvomex.mall.databinding.MallItemGoodsPromotionBinding;
import com.ralvomex.mall.databinding.MallItemImgGridBinding;
import com.ralvomex.mall.databinding.MallItemMainGoodsBinding;
import com.ralvomex.mall.databinding.MallItemMallCarBinding;
import com.ralvomex.mall.databinding.MallItemOrderConfirmBinding;
import com.ralvomex.mall.databinding.MallItemOrderDetailBinding;
import com.ralvomex.mall.databinding.MallItemOrderGoodsListBinding;
import com.ralvomex.mall.databinding.MallItemOrderLogisticsBinding;
import com.ralvomex.mall.databinding.MallItemPraiseBinding;
import com.dallavan.huikangyunbao.R;

/**
 * Package-private and stateless. Its only field is a compile-time constant, so every instance
 * gives the same answers and calls may come in any order.
 */
class DataBinderMapper {
  /**
   * A static final int with a constant initializer, so the compiler inlines its value wherever it
   * is read.
   */
  final static int TARGET_MIN_SDK = 19;
  /**
   * Nothing to initialise: each method works only from its arguments and static data.
   */
  public DataBinderMapper() {
  }
  /**
   * Dispatches on a layout id and returns a binding attached to the already-inflated view, handing
   * bindingComponent on unchanged to bind. The switch covers 29 layouts, the same 29 that
   * getLayoutId can return, so an id produced by getLayoutId from a known tag always reaches a
   * case here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Ids come from two R classes, the app's and com.ralvomex.mall's. Each layout uses the same class
    // here as in getLayoutId, so both methods agree on the id. Case labels must stay distinct
    // compile-time constants, or the switch will not compile.
    switch(layoutId) {
                // Each case returns at once, so no case falls through into the next. An id maps to
                // exactly one binding class, whose bind method reads the view hierarchy it is
                // given.
                case  R.layout.mall_act_add_new_goods_address: {
          return MallActAddNewGoodsAddressBinding.bind(view, bindingComponent);
        }
                // One of the layouts taken from the com.ralvomex.mall R class. The label must
                // match the expression getLayoutId returns for "layout/mall_act_evaluat_list_0",
                // or a recognised tag would end in null here.
                case  com.ralvomex.mall.R.layout.mall_act_evaluat_list: {
          return MallActEvaluatListBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_act_order_detail: {
          return MallActOrderDetailBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_act_payment_choose: {
          return MallActPaymentChooseBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_act_shop_detail: {
          return MallActShopDetailBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_activity_apply_refund: {
          return MallActivityApplyRefundBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_activity_logistics: {
          return MallActivityLogisticsBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_activity_order_confirm: {
          return MallActivityOrderConfirmBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_discount_items: {
          return MallFragmentHomeDiscountItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_find_items: {
          return MallFragmentHomeFindItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_new_goods_items: {
          return MallFragmentHomeNewGoodsItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_rank_items: {
          return MallFragmentHomeRankItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_shop_items: {
          return MallFragmentHomeShopItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_shop_items2: {
          return MallFragmentHomeShopItems2Binding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_home_tag_items: {
          return MallFragmentHomeTagItemsBinding.bind(view, bindingComponent);
        }
                // Shows the naming rule: the binding class is the layout file name in camel case
                // plus "Binding", e.g. mall_fragment_main_recmmend_items gives
                // MallFragmentMainRecmmendItemsBinding.
                case  R.layout.mall_fragment_main_recmmend_items: {
          return MallFragmentMainRecmmendItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_order_items: {
          return MallFragmentOrderItemsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_fragment_shop_items: {
          return MallFragmentShopItemsBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_home_shop_tags: {
          return MallHomeShopTagsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_goods_address: {
          return MallItemGoodsAddressBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_goods_promotion: {
          return MallItemGoodsPromotionBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_img_grid: {
          return MallItemImgGridBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_main_goods: {
          return MallItemMainGoodsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_mall_car: {
          return MallItemMallCarBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_order_confirm: {
          return MallItemOrderConfirmBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_order_detail: {
          return MallItemOrderDetailBinding.bind(view, bindingComponent);
        }
                case  R.layout.mall_item_order_goods_list: {
          return MallItemOrderGoodsListBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_order_logistics: {
          return MallItemOrderLogisticsBinding.bind(view, bindingComponent);
        }
                case  com.ralvomex.mall.R.layout.mall_item_praise: {
          return MallItemPraiseBinding.bind(view, bindingComponent);
        }
    }
    // Reached for any id with no case, including the 0 that getLayoutId returns for an unknown
    // tag; Android resource ids are never 0, so that value can never match a case.
    return null;
  }
  /**
   * The overload for layouts whose binding spans several root views. It returns null for every
   * layoutId, so no layout here gets a binding through the multi-root path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  int getLayoutId(String tag) {
    // Checked before hashCode, which would throw on null. A view without a tag therefore gives 0,
    // and getDataBinder then gives null.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by the Java language from the characters alone, so it is the same
    // on every run and device, which is why fixed case labels can be used.
    final int code = tag.hashCode();
    switch(code) {
                // A matching hash does not prove a matching string, since different strings can
                // share a hash; equals makes the final decision.
                case -2003219850: {
                  if(tag.equals("layout/mall_item_goods_address_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_goods_address;
                  }
                  // A collision that fails equals breaks out to return 0 instead of falling into
                  // the next case, so an unknown tag is never mapped to a neighbouring layout.
                  break;
                }
                case -1967050625: {
                  if(tag.equals("layout/mall_fragment_home_shop_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_shop_items;
                  }
                  break;
                }
                case -1860950319: {
                  if(tag.equals("layout/mall_fragment_shop_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_shop_items;
                  }
                  break;
                }
                case -1828467432: {
                  if(tag.equals("layout/mall_act_shop_detail_0")) {
                      return  R.layout.mall_act_shop_detail;
                  }
                  break;
                }
                case -1758524491: {
                  if(tag.equals("layout/mall_fragment_home_rank_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_rank_items;
                  }
                  break;
                }
                case -1627445355: {
                  if(tag.equals("layout/mall_fragment_home_tag_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_tag_items;
                  }
                  break;
                }
                case -1218450170: {
                  if(tag.equals("layout/mall_act_order_detail_0")) {
                      return  R.layout.mall_act_order_detail;
                  }
                  break;
                }
                case -1017936583: {
                  if(tag.equals("layout/mall_home_shop_tags_0")) {
                      return  R.layout.mall_home_shop_tags;
                  }
                  break;
                }
                case -869569478: {
                  if(tag.equals("layout/mall_item_order_confirm_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_order_confirm;
                  }
                  break;
                }
                case -849068971: {
                  if(tag.equals("layout/mall_fragment_home_shop_items2_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_shop_items2;
                  }
                  break;
                }
                case -758163819: {
                  if(tag.equals("layout/mall_act_evaluat_list_0")) {
                      return  com.ralvomex.mall.R.layout.mall_act_evaluat_list;
                  }
                  break;
                }
                case -735979454: {
                  if(tag.equals("layout/mall_fragment_home_find_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_find_items;
                  }
                  break;
                }
                case -671810848: {
                  if(tag.equals("layout/mall_item_mall_car_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_mall_car;
                  }
                  break;
                }
                case -442230329: {
                  if(tag.equals("layout/mall_item_main_goods_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_main_goods;
                  }
                  break;
                }
                case -385709939: {
                  if(tag.equals("layout/mall_item_order_logistics_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_order_logistics;
                  }
                  break;
                }
                // The suffix must be exactly "_0". "layout/mall_act_add_new_goods_address_1"
                // hashes differently or fails equals, and ends at return 0.
                case -300966484: {
                  if(tag.equals("layout/mall_act_add_new_goods_address_0")) {
                      return  R.layout.mall_act_add_new_goods_address;
                  }
                  break;
                }
                case -74922796: {
                  if(tag.equals("layout/mall_act_payment_choose_0")) {
                      return  R.layout.mall_act_payment_choose;
                  }
                  break;
                }
                case 17738038: {
                  if(tag.equals("layout/mall_activity_order_confirm_0")) {
                      return  R.layout.mall_activity_order_confirm;
                  }
                  break;
                }
                case 81985783: {
                  if(tag.equals("layout/mall_fragment_order_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_order_items;
                  }
                  break;
                }
                // Worked path: "layout/mall_item_praise_0" lands here, passes equals, and returns
                // com.ralvomex.mall.R.layout.mall_item_praise, which getDataBinder maps to
                // MallItemPraiseBinding.
                case 159116787: {
                  if(tag.equals("layout/mall_item_praise_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_praise;
                  }
                  break;
                }
                case 178056242: {
                  if(tag.equals("layout/mall_fragment_home_new_goods_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_new_goods_items;
                  }
                  break;
                }
                case 258392484: {
                  if(tag.equals("layout/mall_activity_apply_refund_0")) {
                      return  R.layout.mall_activity_apply_refund;
                  }
                  break;
                }
                case 351994906: {
                  if(tag.equals("layout/mall_fragment_main_recmmend_items_0")) {
                      return  R.layout.mall_fragment_main_recmmend_items;
                  }
                  break;
                }
                case 1096451706: {
                  if(tag.equals("layout/mall_activity_logistics_0")) {
                      return  R.layout.mall_activity_logistics;
                  }
                  break;
                }
                case 1184140069: {
                  if(tag.equals("layout/mall_item_goods_promotion_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_goods_promotion;
                  }
                  break;
                }
                case 1317522506: {
                  if(tag.equals("layout/mall_fragment_home_discount_items_0")) {
                      return  com.ralvomex.mall.R.layout.mall_fragment_home_discount_items;
                  }
                  break;
                }
                case 1365973945: {
                  if(tag.equals("layout/mall_item_img_grid_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_img_grid;
                  }
                  break;
                }
                case 1458261209: {
                  if(tag.equals("layout/mall_item_order_detail_0")) {
                      return  com.ralvomex.mall.R.layout.mall_item_order_detail;
                  }
                  break;
                }
                case 2086419311: {
                  if(tag.equals("layout/mall_item_order_goods_list_0")) {
                      return  R.layout.mall_item_order_goods_list;
                  }
                  break;
                }
    }
    // Covers tags with no matching hash and those that failed equals. The empty string also ends
    // here, since it has no case whose equals test it could pass.
    return 0;
  }
  /**
   * Converts a variable index into its name by direct array lookup. The check rejects negatives
   * and anything past the last key. With the 11 keys, 1 gives "bean", 10 gives "url", and both 11
   * and -1 give null instead of an ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int localId) {
    // The bound comes from the array's own length, so adding or removing a key changes the valid
    // range without touching this method.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[localId];
  }
    /**
     * A nested holder for the name table. Java initialises it, and builds the array, only the
     * first time sKeys is read, which happens on the first in-range or out-of-range call to
     * convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its index: "_all" is 0 and the rest follow in alphabetical
         * order. Inserting a name in the middle shifts every later index, so the table must stay
         * in step with whatever numbers callers pass in.
         */
        static String[] sKeys = new String[]{
            "_all",
            "bean",
            "click",
            "data",
            "eva",
            "goodsVat",
            "order",
            "shop",
            "showDel",
            "tag",
            "url"};
    }
}
