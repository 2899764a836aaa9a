package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

/**
 * One supporter in a SupportResultList page.
 */
@Keep
public class SupportResultItem {
    public String photo;
    public String nickName;
    public int supportPoints;
}
