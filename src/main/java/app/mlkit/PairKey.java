/*
 * Compares and hashes by its two stored fields, taken from a DataHolder.
 */
package app.mlkit;

import app.core.DataHolder;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.d_2;
import java.util.Arrays;

// Value object built from the first two parts of a DataHolder; the two further slots are
// always null.
public final class PairKey {
  public final d_2 first;
  public final Integer second;

  public PairKey(DataHolder dataHolder) {
    // These casts throw ClassCastException when obj1 or obj2 hold other types; null values pass
    // through unchanged.
    this.first = (d_2) dataHolder.obj1;
    this.second = (Integer) dataHolder.obj2;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PairKey)) {
      return false;
    }
    PairKey that = (PairKey) obj;
    // Objects.equal treats two nulls as equal, so two keys whose fields are both null match.
    return Objects.equal(this.first, that.first) && Objects.equal(this.second, that.second) && Objects.equal(null, null) && Objects.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // The trailing nulls add 0 each, giving 31 * (31 * (31 * (31 + h1) + h2)), where h1 and h2 are
    // the field hashes, or 0 for null.
    return Arrays.hashCode(new Object[]{this.first, this.second, null, null});
  }
}
