// Stands in for a Facebook SDK internal class (the in-app purchase billing client wrapper); without a billing client it queries nothing.
package m4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class f_2 {
    public final Set<String> r = new HashSet<>();

    public void a(String skuType, List<String> skus, Runnable then) {
    }
}
