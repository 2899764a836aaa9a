// Stands in for datatransport's CCT destination as the shrinker left it (supported encodings d, one instance e).
package l5;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedDestination;

import java.util.Collections;
import java.util.Set;

public final class a_2 implements EncodedDestination {
    public static final Set<Encoding> d = Collections.singleton(Encoding.of("proto"));
    public static final a_2 e = new a_2();

    @Override
    public String getName() {
        return "cct";
    }

    @Override
    public byte[] getExtras() {
        return null;
    }

    @Override
    public Set<Encoding> getSupportedEncodings() {
        return d;
    }
}
