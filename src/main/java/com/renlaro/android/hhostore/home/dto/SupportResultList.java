/*
 * One page of SupportResultItem records, with page number, page size, total count and a next-page
 * flag.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SupportResultList {
    public int total; //数据总数
    public int current; //页码
    public int size; //单页条数
    public boolean hasNext; //是否存在下一页
    public List<SupportResultItem> records;
}
