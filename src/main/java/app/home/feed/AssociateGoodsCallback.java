/*
 * Receives the associated-goods result for one feed item and updates both that item and its video
 * page. onNext stores a non-empty list on the item and gives the page a copy to bind. A null or
 * empty list only resets the item's list to a new empty one. onError also resets the list, hides
 * the title and category views, shows the common goods container and binds the top activity
 * instead. onSubscribe and onComplete do nothing.
 */
package app.home.feed;

import android.util.Log;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

public class AssociateGoodsCallback implements Observer {
    public final FenvaToFeedItem feedItem;
    public final VideoPageHolder page;

    public AssociateGoodsCallback(VideoPageHolder videoPageHolder, FenvaToFeedItem fenvaToFeedItem) {
        this.page = videoPageHolder;
        this.feedItem = fenvaToFeedItem;
    }

    @Override // reactive.StreamObserver
    public void onComplete() {
    }

    @Override // reactive.StreamObserver
    public void onError(Throwable th) {
        th.printStackTrace();
        Log.e("VideoPageHolder", "[getAssociateGoods],error:" + th.getMessage());
        // The item gets an empty list rather than null, so code that reads _associateFeedsList
        // later can iterate it without a null check.
        this.feedItem._associateFeedsList = new ArrayList<>();
        this.page.titleContainer.setVisibility(8);
        this.page.categoryList.setVisibility(8);
        this.page.commonGoodsContainer.setVisibility(0);
        this.page.bindTopActivity();
    }

    @Override // reactive.StreamObserver
    public void onNext(Object obj) {
        // Unchecked cast: a value that is not a List throws ClassCastException here.
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            this.feedItem._associateFeedsList = new ArrayList<>();
            return;
        }
        Log.d("VideoPageHolder", new StringBuilder("[getAssociateGoods],result:").append(list.size()).toString());
        FenvaToFeedItem fenvaToFeedItem = this.feedItem;
        fenvaToFeedItem._associateFeedsList = list;
        // The page receives a new ArrayList copy, while the item keeps the original list stored on
        // the line above.
        this.page.bindAssociateList(fenvaToFeedItem, new ArrayList<>(list));
    }

    @Override // reactive.StreamObserver
    public void onSubscribe(Disposable handle) {
    }
}
