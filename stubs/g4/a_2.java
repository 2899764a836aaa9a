// Stands in for a Facebook SDK internal class (an access token and app id pair).
package g4;

public class a_2 {
}
