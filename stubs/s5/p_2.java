// Stands in for a datatransport scheduling type as the shrinker left it (no member of it is used here).
package s5;

public class p_2 {
}
