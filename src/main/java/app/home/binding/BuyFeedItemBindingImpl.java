/*
 * Fills a scene card from a FenvaToFeedItem. The root row shows only for activity items that have
 * at least one product with an image. The title and subtitle come from the item's scene, and each
 * of the three included product cards either shows one product or hides. Setters store a value,
 * set a dirty bit under the object's lock and request a rebind. executeBindings later takes and
 * clears those bits, computes values from the current fields, and writes the views only when the
 * item changed or on the first pass. Clicks go through PositionClickListener positions 1 to 4 into
 * onPositionClick, which reads the fragment and item at click time and hands them to FeedActions.
 */
package app.home.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.SceneBean;
import com.renlaro.android.hhostore.home.dto.SceneProduct;

import java.util.Iterator;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feeds2.FeedActions;
import app.home.feed.VideoPageHolder;
import click.PositionClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a FenvaToFeedItem to a scene header and three product slots, and routes their clicks to
 * FeedActions. Bits: 1 goodsLayout change, 2 fragment, 4 buyFeedItem, 16 initial bind. View
 * updates use mask 20 (4 or 16).
 */
public class BuyFeedItemBindingImpl extends BuyFeedItemBinding2 implements PositionClickListener.Callback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    /**
     * All four listeners call back into onPositionClick with a fixed position. Which view gets
     * which listener is decided in executeBindings.
     */
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 before
     * any pass runs. Bits above 16 are only ever set on the local copy inside executeBindings and
     * are never stored back here.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 0, the root, includes layout_goods_item_min three times, at binding slots 3, 4 and
        // 5. The constructor casts these to goodsLayout, goodsLeftItem and goodsRightItem, in that
        // order.
        sIncludes.setIncludes(0, new String[]{"layout_goods_item_min", "layout_goods_item_min", "layout_goods_item_min"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_goods_item_min, R.layout.layout_goods_item_min, R.layout.layout_goods_item_min});
    }

    public final LinearLayout rootLayout;

    public final SceneProductBinding goodsLeftItem;
    public final SceneProductBinding goodsRightItem;

    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    public BuyFeedItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree into six slots: 0 is the root LinearLayout, 1 the
        // title, 2 the subtitle, and 3 to 5 the included product cards.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, null));
    }

    private BuyFeedItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is declared; onFieldChange treats local id 0 as a change in a
        // SceneProductBinding.
        super(bindingComponent, view, 1, (SceneProductBinding) bindings[3]);

        // Registers the include as contained in this binding, so it is treated as a child of this
        // one.
        if (goodsLayout != null) {
            setContainedBinding(goodsLayout);
        }

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clearing the tag removes the layout marker that mapBindings used to find this view.
        linearLayout.setTag(null);

        goodsLeftItem = (SceneProductBinding) bindings[4];
        if (goodsLeftItem != null) {
            setContainedBinding(goodsLeftItem);
        }
        goodsRightItem = (SceneProductBinding) bindings[5];
        if (goodsRightItem != null) {
            setContainedBinding(goodsRightItem);
        }
        TextView textView = (TextView) bindings[1];
        this.titleView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.subtitleView = textView2;
        textView2.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this);

        // Position 1 goes on the root row and opens the activity detail. Positions 2, 3 and 4 go
        // on the three product cards and open scene products 0, 1 and 2.
        clickListener3 = new PositionClickListener(this, 3);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);

        // Leaves dirtyFlags at 16, so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void setBuyFeedItem(FenvaToFeedItem buyFeedItem) {
        this.buyFeedItem = buyFeedItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int position, View v) {
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    if (position == 4) {
                        Fragment fragment = this.fragment;
                        FenvaToFeedItem fenvaToFeedItem = this.buyFeedItem;
                        FeedActions.Companion.openSceneItem(fragment, fenvaToFeedItem, 2);
                    }
                } else {
                    Fragment fragment2 = this.fragment;
                    FenvaToFeedItem fenvaToFeedItem2 = this.buyFeedItem;
                    FeedActions.Companion.openSceneItem(fragment2, fenvaToFeedItem2, 1);
                }
            } else {
                Fragment fragment3 = this.fragment;
                FenvaToFeedItem fenvaToFeedItem3 = this.buyFeedItem;
                FeedActions.Companion.openSceneItem(fragment3, fenvaToFeedItem3, 0);
            }
        } else {
            Fragment fragment4 = this.fragment;
            FenvaToFeedItem fenvaToFeedItem4 = this.buyFeedItem;
            FeedActions.Companion.openActivityDetail(fragment4, fenvaToFeedItem4);
        }
    }

    @Override
    public void executeBindings() {
        boolean isActivity;
        boolean isEmpty1;
        boolean isEmpty2;
        boolean isEmpty3;
        boolean activityNull1;
        boolean activityNull2;
        boolean activityNull3;
        int activityVisibility;
        int isEmpty1Visibility;
        int isEmpty2Visibility2;
        int isEmpty3Visibility;
        SceneProduct activityData;
        SceneProduct activityData2;
        SceneProduct activityData3;
        SceneBean sceneBean;
        String subTitle;
        String title;
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FenvaToFeedItem fenvaToFeedItem = this.buyFeedItem;
        long j = dirtyFlags & 20;
        if (j != 0L) {
            // 活动类型且至少有一个产品带图片时才显示
            isActivity = false;
            // Intrinsics.areEqual is null-safe, so a null bizType just leaves the row hidden.
            // Example: an ACTIVITY item whose products have empty, empty and non-empty image URLs
            // stops at the third product and shows the row. An item with no sceneInfo or a null
            // product list keeps the row hidden.
            if (fenvaToFeedItem != null && Intrinsics.areEqual(fenvaToFeedItem.bizType, "ACTIVITY")) {
                SceneBean sceneInfo = fenvaToFeedItem.sceneInfo;
                if (sceneInfo != null) {
                    Iterable sceneProductList = sceneInfo.getSceneProductList();
                    if (sceneProductList != null) {
                        Iterator it = sceneProductList.iterator();
                        while (it.hasNext()) {
                            if (!TextUtils.isEmpty(((SceneProduct) it.next()).getImageUrl())) {
                                isActivity = true;
                                break;
                            }
                        }
                    }
                }
            }
            // getSceneProduct is asked for indexes 0, 1 and 2. A null result is later treated like
            // a product without an image and hides that card.
            activityData2 = FeedActions.getSceneProduct(fenvaToFeedItem, 1);//产品2
            activityData = FeedActions.getSceneProduct(fenvaToFeedItem, 0);//产品1
            if (fenvaToFeedItem == null) {
                sceneBean = null;
            } else {
                sceneBean = fenvaToFeedItem.sceneInfo;
            }
            // With no sceneInfo the subtitle becomes an empty string rather than null.
            if (sceneBean == null) {
                subTitle = "";
            } else {
                subTitle = fenvaToFeedItem.sceneInfo.getSubTitle();
            }
            String title2 = FeedActions.getSceneTitle(fenvaToFeedItem);
            activityData3 = FeedActions.getSceneProduct(fenvaToFeedItem, 2);//产品3
            title = title2;

        //--------------------------------------------------
            if (j != 0L) {
                if (isActivity) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            activityVisibility = isActivity ? View.VISIBLE : View.GONE;
            // The null checks pick one of two bits per product: 65536 or 32768 for index 0, 256 or
            // 128 for index 1, and 4096 or 2048 for index 2. Only the non-null bits let the image
            // check below run.
            activityNull1 = activityData == null;//产品1
            activityNull2 = activityData2 == null;//产品2
            activityNull3 = activityData3 == null;//产品3
            if ((dirtyFlags & 20) != 0) {
                if (activityNull1) {
                    dirtyFlags |= 65536;//产品1--数据为空
                } else {
                    dirtyFlags |= 32768;//产品1
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (activityNull2) {
                    dirtyFlags |= 256;//产品2--数据为空
                } else {
                    dirtyFlags |= 128;//产品2
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (activityNull3) {
                    dirtyFlags |= 4096;//产品3--数据为空
                } else {
                    dirtyFlags |= 2048;//产品3
                }
            }
        //---------------------------------------------------
        } else {
            title = null;
            activityData = null;
            subTitle = null;
            activityData2 = null;
            activityData3 = null;
            activityVisibility = 0;
            activityNull1 = false;
            activityNull2 = false;
            activityNull3 = false;
        }

        // : first 产品1 --imageUrl
        if ((dirtyFlags & 32768) != 0) {
            isEmpty1 = TextUtils.isEmpty(activityData != null ? activityData.getImageUrl() : null);//是否为空
        } else {
            isEmpty1 = false;
        }

        // : second 产品2 --imageUrl
        if ((dirtyFlags & 128) != 0) {
            isEmpty2 = TextUtils.isEmpty(activityData2 != null ? activityData2.getImageUrl() : null);//是否为空
        } else {
            isEmpty2 = false;
        }

        // : third 产品3 --imageUrl
        if ((dirtyFlags & 2048) != 0) {
            isEmpty3 = TextUtils.isEmpty(activityData3 != null ? activityData3.getImageUrl() : null);//是否为空
        } else {
            isEmpty3 = false;
        }
     //---------------------------------------------

        // 产品为空或没有图片时隐藏对应部件
       if ((dirtyFlags & 20) != 0) {
           if (activityNull1) {
               isEmpty1 = true;
           }
            if (activityNull2) {
                isEmpty2 = true;
            }
            if (activityNull3) {
                isEmpty3 = true;
            }
            if ((dirtyFlags & 20) != 0) {
                // isEmpty2
                if (isEmpty2) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                // isEmpty3
                if (isEmpty3) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                // isEmpty1
                if (isEmpty1) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            //是否隐藏
            isEmpty1Visibility = isEmpty1 ? View.GONE : View.VISIBLE;
            isEmpty2Visibility2 = isEmpty2 ? View.GONE : View.VISIBLE;
            isEmpty3Visibility = isEmpty3 ? View.GONE : View.VISIBLE;
        } else {
            // Zero is View.VISIBLE, but these values are never applied, because the view writes
            // below require the same mask.
            isEmpty1Visibility = 0;
            isEmpty2Visibility2 = 0;
            isEmpty3Visibility = 0;
        }

        // 绑定点击监听
        if ((dirtyFlags & 16) != 0) {
            this.goodsLayout.getRoot().setOnClickListener(this.clickListener2);
            this.rootLayout.setOnClickListener(this.clickListener1);
            this.goodsLeftItem.getRoot().setOnClickListener(this.clickListener3);
            this.goodsRightItem.getRoot().setOnClickListener(this.clickListener4);
        }

        //--------------------------------------------------
        if ((dirtyFlags & 20) != 0) {
            // goodsLayout shows product 0, goodsLeftItem product 1 and goodsRightItem product 2.
            // These match the indexes that onPositionClick passes for positions 2, 3 and 4.
            this.goodsLayout.getRoot().setVisibility(isEmpty1Visibility);
            this.goodsLayout.setProduct(activityData);
            this.rootLayout.setVisibility(activityVisibility);
            this.goodsLeftItem.getRoot().setVisibility(isEmpty2Visibility2);
            this.goodsLeftItem.setProduct(activityData2);
            this.goodsRightItem.getRoot().setVisibility(isEmpty3Visibility);
            this.goodsRightItem.setProduct(activityData3);

            // 场景介绍标题
            TextViewBindingAdapter.setText(this.titleView, title);
            // 场景话题标题标题
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }

        // Runs the included bindings now, so the products set above reach their views in the same
        // pass.
        executeBindingsOn(this.goodsLayout);
        executeBindingsOn(this.goodsLeftItem);
        executeBindingsOn(this.goodsRightItem);
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding has any bit set or when any of the three includes still
        // has pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.goodsLayout.hasPendingBindings()) {
            return true;
        } else if (this.goodsLeftItem.hasPendingBindings()) {
            return true;
        } else if (this.goodsRightItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 16, which falls in mask 20, so everything is
            // rewritten and the listeners are reattached. The includes are invalidated as well.
            this.dirtyFlags = 16;
        }
        this.goodsLayout.invalidateAll();
        this.goodsLeftItem.invalidateAll();
        this.goodsRightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGoods0((SceneProductBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * For local field 0, property id 0 sets bit 1 and reports the change. Bit 1 is outside every
     * mask that executeBindings tests, so it triggers a pass without rewriting views. Other
     * property ids are ignored.
     */
    private boolean onChangeGoods0(SceneProductBinding goodsLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the three includes so that they observe with the same lifecycle.
        this.goodsLayout.setLifecycleOwner(lifecycleOwner);
        this.goodsLeftItem.setLifecycleOwner(lifecycleOwner);
        this.goodsRightItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10, 9 and 12 select the fragment, the feed item and the item event; any other id
        // returns false.
        if (10 == variableId) {
            setFragment((Fragment) variable);
        } else if (9 == variableId) {
            setBuyFeedItem((FenvaToFeedItem) variable);
        } else if (12 != variableId) {
            return false;
        } else {
            setItemEvent((VideoPageHolder) variable);
        }
        return true;
    }

    @Override
    public void setItemEvent(VideoPageHolder event) {
    }
}
