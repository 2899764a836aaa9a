/*
 * Wraps a Go-side value carrying one long, OpinionsRate, which is reached by native calls on the
 * Go object named by refnum. Equality, hashing and text all depend on that number alone, so two
 * handles with the same rate are equal.
 */
package privavik;

import go.Seq;

public final class GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public final native long getOpinionsRate();
	public final native void setOpinionsRate(long v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo that = (GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo)o;
		return
			this.getOpinionsRate() == that.getOpinionsRate();
	}
	
	@Override public int hashCode() {
		// For a rate of 5, the boxed Long hashes to 5 and Arrays.hashCode gives 31 + 5 = 36.
		return java.util.Arrays.hashCode(new Object[] {getOpinionsRate()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedSevenRateMapInfoVOListSevenRateMapInfo").append("{");
		// A rate of 5 prints as {OpinionsRate:5,} after the class name.
		b.append("OpinionsRate:").append(getOpinionsRate()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
