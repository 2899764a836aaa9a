/*
 * Wraps a Go-side paging marker with a has-next-page flag and an end cursor string, both read and
 * written through native calls on the Go object named by refnum. Equality requires both the flag
 * and the cursor to match, and a null cursor is equal only to null.
 */
package privavik;

import go.Seq;

/**
 * 列表分页信息
 */
public final class GetFeedsFeedsFeedConnectionPageInfo implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnectionPageInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionPageInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native boolean getHasNextPage();
	public final native void setHasNextPage(boolean v);
	
	public final native String getEndCursor();
	public final native void setEndCursor(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionPageInfo)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionPageInfo that = (GetFeedsFeedsFeedConnectionPageInfo)o;
		return
			this.getHasNextPage() == that.getHasNextPage() &&
			(this.getEndCursor() == null ? that.getEndCursor() == null : this.getEndCursor().equals(that.getEndCursor()));
	}
	
	@Override public int hashCode() {
		// With HasNextPage true and a null cursor, the fold starts at 1, becomes 31 + 1231 = 1262,
		// and then 1262 * 31 + 0 = 39122.
		return java.util.Arrays.hashCode(new Object[] {getHasNextPage(), getEndCursor()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionPageInfo").append("{");
		b.append("HasNextPage:").append(getHasNextPage()).append(",");
		b.append("EndCursor:").append(getEndCursor()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
