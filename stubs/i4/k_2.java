// Stands in for a Facebook SDK internal class (the sections of a conversions API event).
package i4;

public enum k_2 {
    USER_DATA, APP_DATA, CUSTOM_DATA
}
