/*
 * Wraps a Go-side product summary with a long FAQ count and three strings, all read and written by
 * native calls on the Go object named by refnum. CurrentUserSupported and HasPresaleOrder are held
 * as strings rather than booleans, so equals compares them as text, and a null is distinct from
 * every value.
 */
package privavik;

import go.Seq;

public final class GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native long getFAQCount();
	public final native void setFAQCount(long v);
	
	public final native String getFAQPhoto();
	public final native void setFAQPhoto(String v);
	
	public final native String getCurrentUserSupported();
	public final native void setCurrentUserSupported(String v);
	
	public final native String getHasPresaleOrder();
	public final native void setHasPresaleOrder(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct that = (GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct)o;
		return
			this.getFAQCount() == that.getFAQCount() &&
			(this.getFAQPhoto() == null ? that.getFAQPhoto() == null : this.getFAQPhoto().equals(that.getFAQPhoto())) &&
			(this.getCurrentUserSupported() == null ? that.getCurrentUserSupported() == null : this.getCurrentUserSupported().equals(that.getCurrentUserSupported())) &&
			(this.getHasPresaleOrder() == null ? that.getHasPresaleOrder() == null : this.getHasPresaleOrder().equals(that.getHasPresaleOrder()));
	}
	
	@Override public int hashCode() {
		// The long is boxed and hashed as (int)(v ^ (v >>> 32)). With a count of 3 and all strings
		// null, the fold runs 31 + 3 = 34, then 1054, then 32674, then 1012894.
		return java.util.Arrays.hashCode(new Object[] {getFAQCount(), getFAQPhoto(), getCurrentUserSupported(), getHasPresaleOrder()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSelectProduct").append("{");
		b.append("FAQCount:").append(getFAQCount()).append(",");
		b.append("FAQPhoto:").append(getFAQPhoto()).append(",");
		b.append("CurrentUserSupported:").append(getCurrentUserSupported()).append(",");
		b.append("HasPresaleOrder:").append(getHasPresaleOrder()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
