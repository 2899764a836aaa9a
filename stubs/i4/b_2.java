// Stands in for a Facebook SDK internal class (the app-event parameters the conversions API maps).
package i4;

public enum b_2 {
    USER_DATA("user_data"), APP_USER_ID("app_user_id"), ADVERTISER_ID("advertiser_id");

    public final String R;

    b_2(String key) {
        this.R = key;
    }
}
