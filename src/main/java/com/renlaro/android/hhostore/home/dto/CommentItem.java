/*
 * Holds one comment as a plain data object whose identity is its id alone. Equals compares only
 * id, so two items with the same id but different text, author or product count as equal.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class CommentItem {
    public long id;
    //评论者用户名
    public String nickName;
    //用户头像地址
    public String photo;
    //评论信息
    public String content;
    //背景色
    public String bgColorString;
    // 评论类型
    public String type;
    // 图片资源id
    public int imageResId;
    // 评论的产品id
    public long productId;
    public String userId;
    public String userEmail;
    // 删除标记
    public String isDelete;


    @Override
    public boolean equals(Object o) {
        // 检查实例是否相同
        if (this == o) {
            return true;
        }

        // 检查对象是否为CommentItem类型
        if (!(o instanceof CommentItem)) {
            return false;
        }

        // 比较id字段
        CommentItem c = (CommentItem) o;
        return id == c.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id to agree with equals, so items equal by id always give the same hash
        // code.
        return Objects.hash(id);
    }
}
