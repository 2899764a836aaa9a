/*
 * Wraps a Go-side feed edge whose single field, Node, holds the feed entry itself, and reads and
 * writes it through native calls on the Go object named by refnum. One constructor adopts an
 * existing refnum and the other asks Go for a fresh one through __New; both register the handle
 * with Seq.
 */
package privavik;

import go.Seq;

/**
 * 信息流
 */
public final class GetFeedsFeedsFeedConnectionEdgesFeedEdge implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdge(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdge() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed getNode();
	public final native void setNode(GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeed v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionEdgesFeedEdge)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionEdgesFeedEdge that = (GetFeedsFeedsFeedConnectionEdgesFeedEdge)o;
		return
			(this.getNode() == null ? that.getNode() == null : this.getNode().equals(that.getNode()));
	}
	
	@Override public int hashCode() {
		// The hash depends only on Node, matching equals, which compares nothing else.
		return java.util.Arrays.hashCode(new Object[] {getNode()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionEdgesFeedEdge").append("{");
		b.append("Node:").append(getNode()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
