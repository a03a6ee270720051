/*
 * Checks the in-app update path end to end: after AppUpdateManager.offerUpdate(), starting
 * MainActivity must show the downloaded-update snackbar with a visible yellow install action, and
 * clicking that action must remove the snackbar. MyApplication's updateFlowAllowed flag is the
 * state shared across the steps, checked once after start and again after Back. A second
 * startMain() then serves as the check that the update was taken.
 */
package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;

public class UpdateTest extends AppTest {
    @Test
    public void offeredUpdateDownloadsThenInstallsFromTheSnackbar() {
        com.google.android.play.core.appupdate.AppUpdateManager.offerUpdate();
        MainActivity main = startMain();
        // The flag must read false straight after start; only the Back press further down is
        // expected to turn it true.
        assertFalse(MyApplication.getInstance().updateFlowAllowed);
        SnackbarContentLayout content = snackbar(main.findViewById(android.R.id.content));
        assertEquals("更新已下载", content.getMessageView().getText().toString());
        TextView install = content.getActionView();
        assertEquals(View.VISIBLE, install.getVisibility());
        assertEquals("安装", install.getText().toString());
        assertEquals(Color.YELLOW, install.getCurrentTextColor());

        install.performClick();
        idle();

        assertNull(snackbar(main.findViewById(android.R.id.content)));
        // Back keeps the screen open and lets the update flow run again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(MyApplication.getInstance().updateFlowAllowed);
        // Installed: the next start finds no newer version.
        assertNull(snackbar(startMain().findViewById(android.R.id.content)));
    }
}
