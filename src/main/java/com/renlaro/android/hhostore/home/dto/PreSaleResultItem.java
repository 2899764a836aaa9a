/*
 * Records one user's entry in a group buy: the item, the user, the trade order, the group-buy
 * price, and a nickname and avatar for display.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class PreSaleResultItem {
    public String itemId;
    public String userId;
    public String tradeOrderId;
    public int groupBuyPrice;
    public String avatar;
    public String nickname;
}
