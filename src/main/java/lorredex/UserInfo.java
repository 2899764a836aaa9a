/*
 * Describes a user through five native-backed fields: three strings, a boolean and a nested
 * RawJson proxy. equals walks them in a fixed order, null-safe for the strings and the RawJson,
 * and returns false at the first mismatch. hashCode and toString use the same order. The nested
 * comparison goes through RawJson.equals, which compares the Data bytes, not object identity.
 */
package lorredex;

import go.Seq;

public final class UserInfo implements Seq.Proxy {
    static { Lorredex.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    /**
     * Adopts an existing native object; Seq then tracks the refnum the caller supplied.
     */
    public UserInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public UserInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native String getEmail();
    public final native void setEmail(String v);

    public final native String getNickName();
    public final native void setNickName(String v);

    public final native String getPhoto();
    public final native void setPhoto(String v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UserInfo)) {
            return false;
        }
        UserInfo that = (UserInfo)o;
        java.lang.String var_email = this.getEmail();
        java.lang.String var_that_email = that.getEmail();
        if (var_email == null) {
            if (var_that_email != null)
                return false;
        } else if (!var_email.equals(var_that_email)) {
            return false;
        }
        // The boolean is compared with != because it needs no null check.
        boolean var_verifyEmail = this.getVerifyEmail();
        boolean var_that_verifyEmail = that.getVerifyEmail();
        if (var_verifyEmail != var_that_verifyEmail) {
            return false;
        }
        java.lang.String var_nickName = this.getNickName();
        java.lang.String var_that_nickName = that.getNickName();
        if (var_nickName == null) {
            if (var_that_nickName != null)
                return false;
        } else if (!var_nickName.equals(var_that_nickName)) {
            return false;
        }
        java.lang.String var_photo = this.getPhoto();
        java.lang.String var_that_photo = that.getPhoto();
        if (var_photo == null) {
            if (var_that_photo != null)
                return false;
        } else if (!var_photo.equals(var_that_photo)) {
            return false;
        }
        RawJson var_metaFields = this.getMetaFields();
        RawJson var_that_metaFields = that.getMetaFields();
        // A null MetaFields matches only null; otherwise RawJson.equals compares the bytes of
        // Data.
        if (var_metaFields == null) {
            if (var_that_metaFields != null)
                return false;
        } else if (!var_metaFields.equals(var_that_metaFields)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Uses the same five values as equals, in the same order, so equal users hash equally. A
        // null string or a null MetaFields adds 0, and the boolean adds 1231 for true or 1237 for
        // false.
        return java.util.Arrays.hashCode(new Object[] {this.getEmail(), this.getVerifyEmail(), this.getNickName(), this.getPhoto(), this.getMetaFields()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UserInfo").append("{");
        b.append("Email:").append(this.getEmail()).append(",");
        b.append("VerifyEmail:").append(this.getVerifyEmail()).append(",");
        b.append("NickName:").append(this.getNickName()).append(",");
        b.append("Photo:").append(this.getPhoto()).append(",");
        // Appends the RawJson's own toString, so MetaFields shows as a nested RawJson{Data:...,}.
        b.append("MetaFields:").append(this.getMetaFields()).append(",");
        return b.append("}").toString();
    }

    public final native boolean getVerifyEmail();
    public final native void setVerifyEmail(boolean v);

    public final native RawJson getMetaFields();
    public final native void setMetaFields(RawJson v);
}
