/*
 * Wraps a Go-side response holding one FeedConnection under Feeds, reached through native calls on
 * the Go object named by refnum. Its equality, hashing and text delegate to that connection, which
 * in turn compares only its PageInfo.
 */
package privavik;

import go.Seq;

public final class GetFeedsResponse implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	/**
	 * Used when Go already owns a response and passes its refnum; trackGoRef links that Go
	 * reference to this handle.
	 */
	public GetFeedsResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native GetFeedsFeedsFeedConnection getFeeds();
	public final native void setFeeds(GetFeedsFeedsFeedConnection v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsResponse)) {
			return false;
		}
		GetFeedsResponse that = (GetFeedsResponse)o;
		return
			(this.getFeeds() == null ? that.getFeeds() == null : this.getFeeds().equals(that.getFeeds()));
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getFeeds()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsResponse").append("{");
		b.append("Feeds:").append(getFeeds()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
