// Stands in for a Facebook SDK internal class (the kind of event the conversions API gets).
package i4;

public enum a_2 {
    MOBILE_APP_INSTALL, CUSTOM, OTHER
}
