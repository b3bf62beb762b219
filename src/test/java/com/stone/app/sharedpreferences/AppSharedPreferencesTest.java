/*
 * Round-trips values through the AppSharedPreferences singleton: the stored login, marked drawing
 * paths, server links with nested alternate domains, and display settings kept per theme. Tests
 * that read a default first expect nothing to be stored before them.
 */
package com.stone.app.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensabex.cmd.OCS_COLOR;
import com.stone.app.ApplicationStone;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.NewUserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Values the app keeps between runs come back as stored; missing ones give their default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class AppSharedPreferencesTest {

    @Test
    public void loginInfoIsStoredWithItsFieldsAndVipTypeAndClearedByNull() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        NewUserInfoModel user = new NewUserInfoModel();
        user.setId("42");
        user.setName("tester");
        user.setVipType(2);
        NewUserInfoAllModel all = new NewUserInfoAllModel();
        all.setUserInfo(user);
        all.setUtoken("tok-1");
        prefs.setUserInfoAll(all);
        prefs.setUserLoginStatus(true);
        prefs.setLoginPwd("secret123");

        assertEquals("secret123", prefs.getLoginPwd());
        // The password reads back, yet no stored preference holds it as plain text, so the getter
        // must turn a stored form back into the password.
        assertFalse(prefs.getAll().containsValue("secret123"));
        assertEquals("42", prefs.getUserId());
        assertEquals("tester", prefs.getUserName());
        assertEquals("tok-1", prefs.getUserToken());
        assertEquals("tester", prefs.getUserInfoAll().getUserInfo().getName());
        // A vip type of 2 is expected to count as high vip.
        assertTrue(prefs.isUserVip_High());

        // Storing null clears the user, and the user type then falls back to 0.
        prefs.setUserInfoAll(null);
        assertNull(prefs.getUserInfoAll());
        assertEquals(0, prefs.getUserType());
    }

    @Test
    public void markedDrawingsTakeTheirFirstEntryAndLoseTheirLast() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        prefs.addCacheLocalData_DWG("/sdcard/plans/hall.dwg");
        // A path added once comes back as a one-element list, and deleting that path leaves the
        // list empty.
        assertEquals(Collections.singletonList("/sdcard/plans/hall.dwg"), prefs.getCacheLocalData_DWG_Path());

        prefs.deleteCacheLocalData_DWG("/sdcard/plans/hall.dwg");
        assertTrue(prefs.getCacheLocalData_DWG_Path().isEmpty());
    }

    @Test
    public void serverLinksComeBackWithAlternateDomains() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        // Nothing is stored yet, so the getter gives null rather than an empty link.
        assertNull(prefs.getServerLink());
        MyCloudLookup alternate = new MyCloudLookup();
        alternate.setGateway_server("http://127.0.0.1:2/gw");
        MyCloudLookup link = new MyCloudLookup();
        link.setGateway_server("http://127.0.0.1:1/gw");
        link.setUser_login("http://127.0.0.1:1/login");
        // The alternate domain is itself a MyCloudLookup, so the stored link must keep a nested
        // list; the checks below read its gateway back.
        link.setAlternateDomains(Collections.singletonList(alternate));
        prefs.setServerLink(link);

        MyCloudLookup back = prefs.getServerLink();
        assertEquals("http://127.0.0.1:1/gw", back.getGateway_server());
        assertEquals("http://127.0.0.1:1/login", back.getUser_login());
        assertEquals(1, back.getAlternateDomains().size());
        assertEquals("http://127.0.0.1:2/gw", back.getAlternateDomains().get(0).getGateway_server());
    }

    @Test
    public void settingsDefaultUntilSetAndKeepOneValuePerTheme() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        // Cyan is the measure panel color before any is set; the default checks below cover open
        // mode 1 and xref download off.
        int cyan = OCS_COLOR.COLORCYAN.toInt();
        assertEquals(cyan, prefs.getMeasurePanelColor("dark"));
        assertEquals(1, prefs.getOpenFileMode());
        assertFalse(prefs.getXrefAutoDownload());

        // A color set for "dark" leaves "light" at cyan, so each theme keeps its own value.
        prefs.setMeasurePanelColor(cyan + 1, "dark");
        prefs.setOpenFileMode(2);
        prefs.setXrefAutoDownload(true);
        assertEquals(cyan + 1, prefs.getMeasurePanelColor("dark"));
        assertEquals(cyan, prefs.getMeasurePanelColor("light"));
        assertEquals(2, prefs.getOpenFileMode());
        assertTrue(prefs.getXrefAutoDownload());
    }
}
