// Stands in for datatransport CCT's batched log request as the shrinker left it (no member of it is used here).
package m5;

public class o_2 {
}
