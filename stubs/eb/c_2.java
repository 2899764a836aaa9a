// Stands in for a Remote Config internal value type as the shrinker left it (no member of it is used here).
package eb;

public class c_2 {
}
