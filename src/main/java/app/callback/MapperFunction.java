package app.callback;

import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;

import io.reactivex.functions.Function;

/**
 * Takes the like list out of a like-list response for one content id; a response without a list
 * fails the stream with the content id and the server's error.
 */
public final class MapperFunction implements Function<CommonResponseBean<LikeListBean>, LikeListBean> {
    public final String contentId;
    public final int kind;

    public MapperFunction(String contentId, int kind) {
        this.contentId = contentId;
        this.kind = kind;
    }

    @Override
    public LikeListBean apply(CommonResponseBean<LikeListBean> response) {
        LikeListBean data = response.getData();
        if (data == null) {
            throw new IllegalStateException("like list of " + contentId + ": " + response.getErrorCode() + " " + response.getErrorMessage());
        }
        return data;
    }
}
