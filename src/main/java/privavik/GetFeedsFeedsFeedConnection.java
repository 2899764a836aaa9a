/*
 * Wraps a Go-side feed connection, which is addressed by refnum and kept alive through Seq. Its
 * one field, PageInfo, is read and written by native calls into Go. Equality, hashing and text all
 * read that field, so two handles to different Go objects are equal when their PageInfo values are
 * equal.
 */
package privavik;

import go.Seq;

/**
 * 信息流列表
 */
public final class GetFeedsFeedsFeedConnection implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnection(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnection() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native GetFeedsFeedsFeedConnectionPageInfo getPageInfo();
	public final native void setPageInfo(GetFeedsFeedsFeedConnectionPageInfo v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnection)) {
			return false;
		}
		GetFeedsFeedsFeedConnection that = (GetFeedsFeedsFeedConnection)o;
		return
			(this.getPageInfo() == null ? that.getPageInfo() == null : this.getPageInfo().equals(that.getPageInfo()));
	}
	
	@Override public int hashCode() {
		// A null PageInfo hashes to 31, because Arrays.hashCode starts at 1 and computes 31 * 1 +
		// 0.
		return java.util.Arrays.hashCode(new Object[] {getPageInfo()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnection").append("{");
		b.append("PageInfo:").append(getPageInfo()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
