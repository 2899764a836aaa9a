/*
 * Checks RemoteConfigManager.INSTANCE.isEligible on one-condition maps against the first install
 * time kept in SPUtils.
 */
package remoteconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void installTimeConditions() {
        SPUtils.getInstance().put("hho_first_install_time", 150L);
        // With install time 150, new_install_ts passes for 100 but fails for 150.0 and for 0, so
        // the bound is strict and zero does not pass; ints and doubles are both taken as numbers.
        assertTrue(RemoteConfigManager.INSTANCE.isEligible(Map.of("new_install_ts", 100)));
        assertFalse(RemoteConfigManager.INSTANCE.isEligible(Map.of("new_install_ts", 150.0)));
        assertFalse(RemoteConfigManager.INSTANCE.isEligible(Map.of("new_install_ts", 0)));
        // effective_max_installation_time is an upper bound: 150 < 200 passes, and 150 against
        // 150.0 fails.
        assertTrue(RemoteConfigManager.INSTANCE.isEligible(Map.of("effective_max_installation_time", 200)));
        assertFalse(RemoteConfigManager.INSTANCE.isEligible(Map.of("effective_max_installation_time", 150.0)));

        SPUtils.getInstance().remove("hho_first_install_time");
        // With no stored install time, the new-install condition fails while the max-installation
        // one passes.
        assertFalse(RemoteConfigManager.INSTANCE.isEligible(Map.of("new_install_ts", 100)));
        assertTrue(RemoteConfigManager.INSTANCE.isEligible(Map.of("effective_max_installation_time", 100)));
    }

    @Test
    public void metaFieldConditionNeedsALoggedInUserAndOtherConditionsPass() {
        assertFalse(RemoteConfigManager.INSTANCE.isEligible(Map.of("meta_fields_bool_key", "vip")));
        // A key isEligible does not recognise leaves the map eligible.
        assertTrue(RemoteConfigManager.INSTANCE.isEligible(Map.of("unknown", "x")));
    }
}
