/*
 * Wraps a Go-side record of a points award: two business strings, a flag for whether a point
 * record exists, and a user id, each reached by native calls on the Go object named by refnum. The
 * boolean is compared with ==, while the strings use a null-aware equals. hashCode feeds the same
 * four values to Arrays.hashCode, so equal objects hash alike.
 */
package privavik;

import go.Seq;

/**
 * 积分获得状态
 */
public final class GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus implements Seq.Proxy {
	static { Privavik.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * 获取积分业务编号
	 */
	public final native String getBizId();
	public final native void setBizId(String v);
	
	/**
	 * 获取积分业务类型
	 */
	public final native String getBizType();
	public final native void setBizType(String v);
	
	public final native boolean getHasPointRecord();
	/**
	 * The flag is a primitive boolean, so unlike the string fields it can never read as null.
	 */
	public final native void setHasPointRecord(boolean v);
	
	public final native String getUserId();
	public final native void setUserId(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus)) {
			return false;
		}
		GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus that = (GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus)o;
		return
			(this.getBizId() == null ? that.getBizId() == null : this.getBizId().equals(that.getBizId())) &&
			(this.getBizType() == null ? that.getBizType() == null : this.getBizType().equals(that.getBizType())) &&
			this.getHasPointRecord() == that.getHasPointRecord() &&
			(this.getUserId() == null ? that.getUserId() == null : this.getUserId().equals(that.getUserId()));
	}
	
	@Override public int hashCode() {
		// The boolean is boxed and adds 1231 for true or 1237 for false at its position in the
		// Arrays.hashCode fold.
		return java.util.Arrays.hashCode(new Object[] {getBizId(), getBizType(), getHasPointRecord(), getUserId()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetFeedsFeedsFeedConnectionEdgesFeedEdgeNodeFeedPointsWonStatus").append("{");
		b.append("BizId:").append(getBizId()).append(",");
		b.append("BizType:").append(getBizType()).append(",");
		b.append("HasPointRecord:").append(getHasPointRecord()).append(",");
		// The output keeps a comma after the last field, for example
		// {BizId:null,BizType:null,HasPointRecord:false,UserId:null,} after the class name.
		b.append("UserId:").append(getUserId()).append(",");
		return b.append("}").toString();
	}
	
	private static native int __New();
}
