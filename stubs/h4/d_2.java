// Stands in for a Facebook SDK internal class (a rule that spots user data typed into a field); no rules are loaded.
package h4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class d_2 {
    public static final Set<d_2> e = new HashSet<>();

    public String a = "";
    public String b = "";
    public List<String> c = new ArrayList<>();
}
