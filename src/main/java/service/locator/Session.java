package service.locator;

import yh.u_2;
import yh.y_2;

/**
 * Exposes a label, a tag and settings, plus one listener hook.
 */
public interface Session {
    String getLabel();

    u_2 getSettings();

    String getTag();

    void setListener(y_2.b_2 listener);
}
