/*
 * Checks what a logged-in start of the app fetches and shows. The config, punishment and version
 * calls must reach the backend, and the config must land in UserPrefs. Dialogs appear only when
 * the backend reports a newer version or a punishment. The second test edits the backend store
 * before starting, so the app sees those values on its first requests.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Test
    public void loggedInStartSavesTheConfigAndOffersNoUpdateForTheSameVersion() throws Exception {
        Phone phone = new Phone();
        phone.start("u-1001");
        assertTrue(TestBackend.get().calls.containsAll(java.util.Arrays.asList(
                "app/v1/user/appConfig", "app/v1/user/appPunish", "app/v1/sysConfig/appVersion")));
        // The service phone from the config proves the config response was stored.
        assertEquals("555-0100", UserPrefs.getConfig().getConfigMap().getPhone());
        // With the server version equal to the app's and no punishment, no dialog at all is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOffersTheDownloadAndAPunishmentIsShown() throws Exception {
        Phone phone = new Phone();
        // Must be set before start, because the version check runs while the app starts.
        TestBackend.get().store.data.getAsJsonObject("version").addProperty("version", "113");
        JsonObject punish = new JsonObject();
        punish.addProperty("hint", "您因恶意下单被限制接单");
        punish.addProperty("no", "P-7");
        punish.addProperty("date", "2026-12-20");
        TestBackend.get().store.find("users", "uuid", "u-1001").add("punish", punish);
        phone.start("u-1001");
        boolean update = false;
        boolean punished = false;
        // Both dialogs may be shown and either may be the latest, so each is recognised by its
        // views; a dialog without tv2 or tv_hint simply adds false.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.findViewById(R.id.tv2);
            TextView hint = dialog.findViewById(R.id.tv_hint);
            update |= content != null && content.getText().toString().equals("修复已知问题\n提升稳定性");
            punished |= hint != null && hint.getText().toString().equals("您因恶意下单被限制接单");
        }
        assertTrue(update);
        assertTrue(punished);
    }
}
