/*
 * One page of comments, with its page number, the total count, a next-page flag and that page's
 * records.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CommentList {
    public int current; // 当前页
    public int total; // 数据总数
    public boolean hasNext; // 是否存在下一页
    public List<CommentItem> records; // 当前页数据
}
