// Stands in for a Facebook SDK internal class (the fields of one custom app event).
package text;

public enum m_2 {
    EVENT_NAME("_eventName"), EVENT_TIME("_logTime"), VALUE_TO_SUM("_valueToSum");

    public final String R;

    m_2(String key) {
        this.R = key;
    }
}
