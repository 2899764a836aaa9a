/*
 * Wraps a Go-side feed entry holding four strings and a nested SelectProduct, all read and written
 * through native accessors on the Go object named by refnum. equals, hashCode and toString each
 * call every getter, so each one crosses into Go five times and sees whatever values are current
 * there. A null field is equal only to null.
 */
package privavik;

import go.Seq;

public final class GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	/**
	 * Raises the Go-side reference count before handing out the number, so the Go object stays
	 * referenced while Go code holds the refnum.
	 */
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	/**
	 * Adopts an existing Go object, so the refnum must already be valid on the Go side; trackGoRef
	 * ties that Go reference to this Java handle.
	 */
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native String getCategory();
	public final native void setCategory(String v);
	
	public final native String getCompetitorTag();
	public final native void setCompetitorTag(String v);
	
	/**
	 * 信息流编号
	 */
	public final native String getFeedId();
	public final native void setFeedId(String v);
	
	public final native String getShopifyProductId();
	public final native void setShopifyProductId(String v);
	
	public final native GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct getSelectProduct();
	public final native void setSelectProduct(GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed that = (GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed)o;
		// Fields are compared in declaration order and the check stops at the first mismatch.
		// SelectProduct is compared by its own equals, so its nested values decide the result, not
		// handle identity.
		return
			(this.getCategory() == null ? that.getCategory() == null : this.getCategory().equals(that.getCategory())) &&
			(this.getCompetitorTag() == null ? that.getCompetitorTag() == null : this.getCompetitorTag().equals(that.getCompetitorTag())) &&
			(this.getFeedId() == null ? that.getFeedId() == null : this.getFeedId().equals(that.getFeedId())) &&
			(this.getShopifyProductId() == null ? that.getShopifyProductId() == null : this.getShopifyProductId().equals(that.getShopifyProductId())) &&
			(this.getSelectProduct() == null ? that.getSelectProduct() == null : this.getSelectProduct().equals(that.getSelectProduct()));
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getCategory(), getCompetitorTag(), getFeedId(), getShopifyProductId(), getSelectProduct()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed").append("{");
		b.append("Category:").append(getCategory()).append(",");
		b.append("CompetitorTag:").append(getCompetitorTag()).append(",");
		b.append("FeedId:").append(getFeedId()).append(",");
		b.append("ShopifyProductId:").append(getShopifyProductId()).append(",");
		b.append("SelectProduct:").append(getSelectProduct()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
