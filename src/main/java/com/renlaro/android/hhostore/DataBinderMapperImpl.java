/*
 * Maps this module's data-binding layouts to their generated binding classes. A static table turns
 * each R.layout id into a local key from 1 to 45. getDataBinder switches on that key and checks
 * the root view's tag against "layout/<name>_0" before building the binding. getLayoutId works the
 * other way, from a tag to a layout id, by reflection on R.layout. Layouts outside the table yield
 * null or 0, so the mappers from collectDependencies can resolve them.
 */
package com.renlaro.android.hhostore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.binding.AboutBinding;
import app.home.binding.BubbleItemBinding;
import app.home.binding.BuyFeedItemBindingImpl;
import app.home.binding.CategoryLottieBinding;
import app.home.binding.CommentItemBindingImpl;
import app.home.binding.DanmakuPlayerBindingImpl;
import app.home.binding.FavoriteActivityBinding;
import app.home.binding.FavoriteSlideBinding;
import app.home.binding.FavoriteTagPanelBindingImpl;
import app.home.binding.FeedItemBinding;
import app.home.binding.FeedItemBinding2;
import app.home.binding.FeedItemBinding4;
import app.home.binding.FeedItemBinding5;
import app.home.binding.FeedItemBinding6;
import app.home.binding.CategoryViewHolder;
import app.home.binding.FeedItemImageBinding;
import app.home.binding.FeedPlayerBinding;
import app.home.binding.FeedbackBindingImpl;
import app.home.binding.FeedsPromotionBindingImpl;
import app.home.binding.FoundGoodsItemBindingImpl;
import app.home.binding.FoundGoodsItemBindingImpl2;
import app.home.binding.FragmentHomeTabBinding;
import app.home.binding.GenerateActivityBinding;
import app.home.binding.GuideBindingImpl;
import app.home.binding.GuidePagerBinding;
import app.home.binding.GuideWelcomeBinding;
import app.home.binding.HomeFeedBinding;
import app.home.binding.HomeFeedMultiBinding;
import app.home.binding.HomeFragmentBinding;
import app.home.binding.HomePromotionDialogBinding;
import app.home.binding.ItemFeedsOperateBindingImpl;
import app.home.binding.LayoutBuyVideoEndPageBinding;
import app.home.binding.LikeDanmakuBinding;
import app.home.binding.LottieBindingImpl;
import app.home.binding.PointGainBinding;
import app.home.binding.PromotionCellBindingImpl;
import app.home.binding.RightsPagerBindingImpl;
import app.home.binding.ScaleImageBindingImpl;
import app.home.binding.SceneInfoBindingImpl;
import app.home.binding.SceneProductBindingImpl;
import app.home.binding.ScrollNextBinding;
import app.home.binding.SupportResultBinding;
import app.home.binding.TagSelectBindingImpl;
import app.home.binding.ViewPagerBinding;
import app.home.binding.WidgetDanmakuForSupportItemBinding;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an R.layout id to a local key. An absent id reads as 0, so keys start at 1 and callers
     * test for a value above 0. The capacity of 45 matches the entries put in the static block, so
     * the array never grows.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(45);

    public DataBinderMapperImpl() {
    }

    /**
     * Lists the mappers of the base adapters, commonbase and linesdk modules. The data binding
     * runtime also consults these for layouts this mapper does not know.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<>(3);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinderMappers.add(new com.renlaro.android.commonbase.DataBinderMapperImpl());
        dataBinderMappers.add(new com.linecorp.linesdk.DataBinderMapperImpl());
        return dataBinderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id outside the table reads as 0 and falls through to the null return at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A view of a known layout that has no tag throws a RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case accepts only the exact "_0" tag of its layout. Any other tag, e.g.
                // "layout/fragment_about_1" under key 1, throws an IllegalArgumentException that
                // names the layout and the tag received.
                switch(localizedLayoutId) {
                    // Key 1 comes from R.layout.fragment_about in the static table; any other tag
                    // on such a view throws.
                    case 1:
                        if ("layout/fragment_about_0".equals(tag)) {
                            return new AboutBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_about is invalid. Received: ", tag));
                    // Key 2 is R.layout.fragment_attach_slide_image. It is distinct from key 13,
                    // layout_attach_slide_image, which builds a different binding.
                    case 2:
                        if ("layout/fragment_attach_slide_image_0".equals(tag)) {
                            return new ViewPagerBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_attach_slide_image is invalid. Received: ", tag));
                    // Key 3 is R.layout.fragment_buy_buy, as set in the static table; only the
                    // exact _0 tag is accepted.
                    case 3:
                        if ("layout/fragment_buy_buy_0".equals(tag)) {
                            return new GuideBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_buy_buy is invalid. Received: ", tag));
                    // Key 4 is R.layout.fragment_favorite_tag. The fragment_ prefix keeps its tag
                    // apart from key 24, layout_favorite_tag.
                    case 4:
                        if ("layout/fragment_favorite_tag_0".equals(tag)) {
                            return new FavoriteActivityBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_favorite_tag is invalid. Received: ", tag));
                    // Key 5 is R.layout.fragment_feeds_container, per the static table; a
                    // mismatched tag throws.
                    case 5:
                        if ("layout/fragment_feeds_container_0".equals(tag)) {
                            return new HomeFragmentBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_feeds_container is invalid. Received: ", tag));
                    // Key 6 is R.layout.fragment_guide. The equals check means a tag such as
                    // "layout/fragment_guide_1" does not match.
                    case 6:
                        if ("layout/fragment_guide_0".equals(tag)) {
                            return new GuidePagerBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_guide is invalid. Received: ", tag));
                    // Key 7 is R.layout.fragment_home_tab, as registered in the static block;
                    // other tags throw.
                    case 7:
                        if ("layout/fragment_home_tab_0".equals(tag)) {
                            return new FragmentHomeTabBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_home_tab is invalid. Received: ", tag));
                    // Key 8 is R.layout.fragment_scale_image from the static table; only its _0
                    // tag builds a binding.
                    case 8:
                        if ("layout/fragment_scale_image_0".equals(tag)) {
                            return new ScaleImageBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_scale_image is invalid. Received: ", tag));
                    // Key 9 is R.layout.fragment_slide_video, per the static table; any other tag
                    // throws.
                    case 9:
                        if ("layout/fragment_slide_video_0".equals(tag)) {
                            return new DanmakuPlayerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_slide_video is invalid. Received: ", tag));
                    // Key 10 is R.layout.home_promotion_dialog, the only key for a layout whose
                    // name starts with home_.
                    case 10:
                        if ("layout/home_promotion_dialog_0".equals(tag)) {
                            return new HomePromotionDialogBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for home_promotion_dialog is invalid. Received: ", tag));
                    // Key 11 is R.layout.item_feeds_operate. It is separate from key 26,
                    // layout_feeds_operate, which has its own tag and binding.
                    case 11:
                        if ("layout/item_feeds_operate_0".equals(tag)) {
                            return new ItemFeedsOperateBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for item_feeds_operate is invalid. Received: ", tag));
                    // Key 12 is R.layout.layout_activity_goods_item from the static table; a
                    // mismatched tag throws.
                    case 12:
                        if ("layout/layout_activity_goods_item_0".equals(tag)) {
                            return new BuyFeedItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_activity_goods_item is invalid. Received: ", tag));
                    // Key 13 is R.layout.layout_attach_slide_image, the layout_ counterpart of key
                    // 2.
                    case 13:
                        if ("layout/layout_attach_slide_image_0".equals(tag)) {
                            return new FavoriteSlideBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_attach_slide_image is invalid. Received: ", tag));
                    // Key 14 is R.layout.layout_buy_buy_common_goods_item, per the static table;
                    // other tags throw.
                    case 14:
                        if ("layout/layout_buy_buy_common_goods_item_0".equals(tag)) {
                            return new CategoryViewHolder(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_buy_common_goods_item is invalid. Received: ", tag));
                    // Key 15 is R.layout.layout_buy_buy_content_tag_item; only the exact _0 tag
                    // builds its binding.
                    case 15:
                        if ("layout/layout_buy_buy_content_tag_item_0".equals(tag)) {
                            return new FeedItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_buy_content_tag_item is invalid. Received: ", tag));
                    // Key 16 is R.layout.layout_buy_buy_custom_goods_item, as registered in the
                    // static block.
                    case 16:
                        if ("layout/layout_buy_buy_custom_goods_item_0".equals(tag)) {
                            return new FeedItemBinding2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_buy_custom_goods_item is invalid. Received: ", tag));
                    // Key 17 is R.layout.layout_buy_buy_item. Because of the equals check, the tag
                    // of key 18, "layout/layout_buy_buy_item_category_0", does not match here even
                    // though it shares the prefix.
                    case 17:
                        if ("layout/layout_buy_buy_item_0".equals(tag)) {
                            return new HomeFeedBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_buy_item is invalid. Received: ", tag));
                    // Key 18 is R.layout.layout_buy_buy_item_category, kept apart from key 17 by
                    // its full tag.
                    case 18:
                        if ("layout/layout_buy_buy_item_category_0".equals(tag)) {
                            return new FeedItemBinding5(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_buy_item_category is invalid. Received: ", tag));
                    // Key 19 is R.layout.layout_buy_video_end_page from the static table; other
                    // tags throw.
                    case 19:
                        if ("layout/layout_buy_video_end_page_0".equals(tag)) {
                            return new LayoutBuyVideoEndPageBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_buy_video_end_page is invalid. Received: ", tag));
                    // Key 20 is R.layout.layout_favorite_guide. The exact match keeps it apart
                    // from key 21, whose name extends this one.
                    case 20:
                        if ("layout/layout_favorite_guide_0".equals(tag)) {
                            return new GuideWelcomeBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_guide is invalid. Received: ", tag));
                    // Key 21 is R.layout.layout_favorite_guide_generate, per the static table.
                    case 21:
                        if ("layout/layout_favorite_guide_generate_0".equals(tag)) {
                            return new GenerateActivityBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_guide_generate is invalid. Received: ", tag));
                    // Key 22 is R.layout.layout_favorite_rights. Its tag differs from key 23's
                    // only by the _item part.
                    case 22:
                        if ("layout/layout_favorite_rights_0".equals(tag)) {
                            return new RightsPagerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_rights is invalid. Received: ", tag));
                    // Key 23 is R.layout.layout_favorite_rights_item, as set in the static block;
                    // a mismatched tag throws.
                    case 23:
                        if ("layout/layout_favorite_rights_item_0".equals(tag)) {
                            return new LottieBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_rights_item is invalid. Received: ", tag));
                    // Key 24 is R.layout.layout_favorite_tag. Its tag must not be confused with
                    // key 4's fragment_favorite_tag or key 25's _item form.
                    case 24:
                        if ("layout/layout_favorite_tag_0".equals(tag)) {
                            return new TagSelectBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_tag is invalid. Received: ", tag));
                    // Key 25 is R.layout.layout_favorite_tag_item, per the static table; only its
                    // _0 tag is accepted.
                    case 25:
                        if ("layout/layout_favorite_tag_item_0".equals(tag)) {
                            return new FavoriteTagPanelBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_favorite_tag_item is invalid. Received: ", tag));
                    // Key 26 is R.layout.layout_feeds_operate, separate from key 11's
                    // item_feeds_operate.
                    case 26:
                        if ("layout/layout_feeds_operate_0".equals(tag)) {
                            return new FeedbackBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_feeds_operate is invalid. Received: ", tag));
                    // Key 27 is R.layout.layout_goods_image from the static table; any other tag
                    // throws.
                    case 27:
                        if ("layout/layout_goods_image_0".equals(tag)) {
                            return new FeedItemImageBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_goods_image is invalid. Received: ", tag));
                    // Key 28 is R.layout.layout_goods_item_min, as registered in the static block.
                    case 28:
                        if ("layout/layout_goods_item_min_0".equals(tag)) {
                            return new SceneProductBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_goods_item_min is invalid. Received: ", tag));
                    // Key 29 is R.layout.layout_guide_category, per the static table; a mismatched
                    // tag throws.
                    case 29:
                        if ("layout/layout_guide_category_0".equals(tag)) {
                            return new CategoryLottieBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_guide_category is invalid. Received: ", tag));
                    // Key 30 is R.layout.layout_guide_scroll_next; only the exact _0 tag builds
                    // its binding.
                    case 30:
                        if ("layout/layout_guide_scroll_next_0".equals(tag)) {
                            return new ScrollNextBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_guide_scroll_next is invalid. Received: ", tag));
                    // Key 31 is R.layout.layout_multi_big_item, the first of four layout_multi_
                    // keys, 31 to 34.
                    case 31:
                        if ("layout/layout_multi_big_item_0".equals(tag)) {
                            return new FeedItemBinding4(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_multi_big_item is invalid. Received: ", tag));
                    // Key 32 is R.layout.layout_multi_feeds_page from the static table; other tags
                    // throw.
                    case 32:
                        if ("layout/layout_multi_feeds_page_0".equals(tag)) {
                            return new HomeFeedMultiBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_multi_feeds_page is invalid. Received: ", tag));
                    // Key 33 is R.layout.layout_multi_main, per the static table.
                    case 33:
                        if ("layout/layout_multi_main_0".equals(tag)) {
                            return new FeedPlayerBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_multi_main is invalid. Received: ", tag));
                    // Key 34 is R.layout.layout_multi_min_item, the last layout_multi_ key; a
                    // mismatched tag throws.
                    case 34:
                        if ("layout/layout_multi_min_item_0".equals(tag)) {
                            return new FeedItemBinding6(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_multi_min_item is invalid. Received: ", tag));
                    // Key 35 is R.layout.layout_new_find_big_goods_item. Its tag differs from key
                    // 36's by the big_ part.
                    case 35:
                        if ("layout/layout_new_find_big_goods_item_0".equals(tag)) {
                            return new FoundGoodsItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_new_find_big_goods_item is invalid. Received: ", tag));
                    // Key 36 is R.layout.layout_new_find_goods_item, as registered in the static
                    // block.
                    case 36:
                        if ("layout/layout_new_find_goods_item_0".equals(tag)) {
                            return new FoundGoodsItemBindingImpl2(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_new_find_goods_item is invalid. Received: ", tag));
                    // Key 37 is R.layout.layout_promotion_item from the static table; any other
                    // tag throws.
                    case 37:
                        if ("layout/layout_promotion_item_0".equals(tag)) {
                            return new PromotionCellBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_promotion_item is invalid. Received: ", tag));
                    // Key 38 is R.layout.layout_sns_user_info, per the static table; only its _0
                    // tag is accepted.
                    case 38:
                        if ("layout/layout_sns_user_info_0".equals(tag)) {
                            return new SceneInfoBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for layout_sns_user_info is invalid. Received: ", tag));
                    // Key 39 is R.layout.view_push_toast, the only key for a layout whose name
                    // starts with view_.
                    case 39:
                        if ("layout/view_push_toast_0".equals(tag)) {
                            return new FeedsPromotionBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for view_push_toast is invalid. Received: ", tag));
                    // Key 40 is R.layout.widget_danmaku_for_support_item, the first of six widget_
                    // keys, 40 to 45.
                    case 40:
                        if ("layout/widget_danmaku_for_support_item_0".equals(tag)) {
                            return new WidgetDanmakuForSupportItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_danmaku_for_support_item is invalid. Received: ", tag));
                    // Key 41 is R.layout.widget_danmaku_item. The exact match keeps key 40's
                    // longer tag from landing here.
                    case 41:
                        if ("layout/widget_danmaku_item_0".equals(tag)) {
                            return new CommentItemBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_danmaku_item is invalid. Received: ", tag));
                    // Key 42 is R.layout.widget_like_danmaku_item, per the static table; a
                    // mismatched tag throws.
                    case 42:
                        if ("layout/widget_like_danmaku_item_0".equals(tag)) {
                            return new LikeDanmakuBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_like_danmaku_item is invalid. Received: ", tag));
                    // Key 43 is R.layout.widget_min_buy_danmaku_item, as set in the static block.
                    case 43:
                        if ("layout/widget_min_buy_danmaku_item_0".equals(tag)) {
                            return new BubbleItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_min_buy_danmaku_item is invalid. Received: ", tag));
                    // Key 44 is R.layout.widget_min_danmaku_item, which is distinct from key 43 by
                    // the buy_ part of its tag.
                    case 44:
                        if ("layout/widget_min_danmaku_item_0".equals(tag)) {
                            return new SupportResultBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_min_danmaku_item is invalid. Received: ", tag));
                    // Key 45 is R.layout.widget_point_process_tip, the highest key in the table.
                    case 45:
                        if ("layout/widget_point_process_tip_0".equals(tag)) {
                            return new PointGainBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException(StringUtils.concat("The tag for widget_point_process_tip is invalid. Received: ", tag));
                    // Reached only if the table gains a key without a matching case.
                    default:
                        return null;
                }
            }
        } else {
            // Unknown layouts return null so that another mapper can try them.
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null without consulting the table.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            // For a known layout only views[0] is inspected, and a missing tag on it throws.
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            // Every path that does not throw returns null; no binding is built from a view array.
            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag is "layout/" + the layout name + "_0"; only the layouts of the table are known.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // A null tag, or one lacking the "layout/" prefix or the "_0" suffix, maps to 0
            // without any reflection.
            return 0;
        }
        try {
            // Example: "layout/fragment_about_0" is 23 characters long, and substring(7, 21) gives
            // "fragment_about", whose static R.layout field is read with getInt(null). The prefix
            // and suffix cannot overlap, so these bounds are always valid.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // An id found as an R.layout field but absent from the table still yields 0.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching field, which raises NoSuchFieldException, also yields 0.
            return 0;
        }
    }

    /**
     * No binding-variable names are supplied; every id maps to null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    static {
        // Keys 1 to 45 follow the alphabetical order of the layout names, and each must equal the
        // switch case that builds that layout's binding in getDataBinder.
        layoutIds.put(R.layout.fragment_about, 1);
        layoutIds.put(R.layout.fragment_attach_slide_image, 2);
        layoutIds.put(R.layout.fragment_buy_buy, 3);
        layoutIds.put(R.layout.fragment_favorite_tag, 4);
        layoutIds.put(R.layout.fragment_feeds_container, 5);
        layoutIds.put(R.layout.fragment_guide, 6);
        layoutIds.put(R.layout.fragment_home_tab, 7);
        layoutIds.put(R.layout.fragment_scale_image, 8);
        layoutIds.put(R.layout.fragment_slide_video, 9);
        layoutIds.put(R.layout.home_promotion_dialog, 10);
        layoutIds.put(R.layout.item_feeds_operate, 11);
        layoutIds.put(R.layout.layout_activity_goods_item, 12);
        layoutIds.put(R.layout.layout_attach_slide_image, 13);
        layoutIds.put(R.layout.layout_buy_buy_common_goods_item, 14);
        layoutIds.put(R.layout.layout_buy_buy_content_tag_item, 15);
        layoutIds.put(R.layout.layout_buy_buy_custom_goods_item, 16);
        layoutIds.put(R.layout.layout_buy_buy_item, 17);
        layoutIds.put(R.layout.layout_buy_buy_item_category, 18);
        layoutIds.put(R.layout.layout_buy_video_end_page, 19);
        layoutIds.put(R.layout.layout_favorite_guide, 20);
        layoutIds.put(R.layout.layout_favorite_guide_generate, 21);
        layoutIds.put(R.layout.layout_favorite_rights, 22);
        layoutIds.put(R.layout.layout_favorite_rights_item, 23);
        layoutIds.put(R.layout.layout_favorite_tag, 24);
        layoutIds.put(R.layout.layout_favorite_tag_item, 25);
        layoutIds.put(R.layout.layout_feeds_operate, 26);
        layoutIds.put(R.layout.layout_goods_image, 27);
        layoutIds.put(R.layout.layout_goods_item_min, 28);
        layoutIds.put(R.layout.layout_guide_category, 29);
        layoutIds.put(R.layout.layout_guide_scroll_next, 30);
        layoutIds.put(R.layout.layout_multi_big_item, 31);
        layoutIds.put(R.layout.layout_multi_feeds_page, 32);
        layoutIds.put(R.layout.layout_multi_main, 33);
        layoutIds.put(R.layout.layout_multi_min_item, 34);
        layoutIds.put(R.layout.layout_new_find_big_goods_item, 35);
        layoutIds.put(R.layout.layout_new_find_goods_item, 36);
        layoutIds.put(R.layout.layout_promotion_item, 37);
        layoutIds.put(R.layout.layout_sns_user_info, 38);
        layoutIds.put(R.layout.view_push_toast, 39);
        layoutIds.put(R.layout.widget_danmaku_for_support_item, 40);
        layoutIds.put(R.layout.widget_danmaku_item, 41);
        layoutIds.put(R.layout.widget_like_danmaku_item, 42);
        layoutIds.put(R.layout.widget_min_buy_danmaku_item, 43);
        layoutIds.put(R.layout.widget_min_danmaku_item, 44);
        // The last key, 45, equals the table size. A new layout needs the next key here and a
        // matching case in getDataBinder.
        layoutIds.put(R.layout.widget_point_process_tip, 45);
    }
}
