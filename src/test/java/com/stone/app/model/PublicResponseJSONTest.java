/*
 * Checks how PublicResponseJSON turns rtnCode into success, re-login and file states, and how
 * NewBaseAPI.getResponseDataForAES opens bizData. The decryption test stores an app key and a salt
 * in AppSharedPreferences and seals a reply the way the back end does. It expects the plain text
 * back only under the same salt.
 */
package com.stone.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** How the app reads a back-end reply: rtnCode, data, the encrypted bizData. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class PublicResponseJSONTest {

    @Test
    public void rtnCodeDecidesSuccessReloginAndFailure() {
        // The data object comes back as a JSON string, so it is parsed again to read count.
        PublicResponseJSON ok = JSON.parseObject(
                "{\"rtnCode\":\"0000000\",\"msg\":\"ok\",\"data\":{\"count\":3}}", PublicResponseJSON.class);
        assertTrue(ok.isSuccess());
        assertFalse(ok.isReLogin());
        assertEquals(3, JSON.parseObject(ok.getData()).getIntValue("count"));

        // The test expects this code to mean re-login and not success.
        PublicResponseJSON expired = JSON.parseObject("{\"rtnCode\":\"1000003\"}", PublicResponseJSON.class);
        assertFalse(expired.isSuccess());
        assertTrue(expired.isReLogin());

        PublicResponseJSON deleted = JSON.parseObject("{\"rtnCode\":\"0202003\"}", PublicResponseJSON.class);
        assertTrue(deleted.isFileDelete());
        assertFalse(deleted.isReLogin());
    }

    @Test
    public void replyWithoutCodeIsNeitherSuccessNorReloginAndIsLeftUnhandled() {
        PublicResponseJSON noCode = JSON.parseObject("{\"msg\":\"bad gateway\"}", PublicResponseJSON.class);
        assertFalse(noCode.isSuccess());
        assertFalse(noCode.isReLogin());
        assertFalse(noCode.isFileForbidden());
        // A reply without a code, and an empty reply, both make handleAccountException return
        // false, so neither is treated as an account error.
        assertFalse(AppException.handleAccountException(ApplicationStone.getInstance(), noCode));
        assertFalse(AppException.handleAccountException(ApplicationStone.getInstance(),
                JSON.parseObject("", PublicResponseJSON.class)));
    }

    @Test
    public void bizDataIsDecodedWithTheSaltedKey() throws Exception {
        String appKey = "0123456789ABCDEFGHIJKL";
        String salt = "s4lt5alt";
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        prefs.setStringValue("aesSecretKey", appKey);
        prefs.setStringValue("RequestSalt", salt);

        String plain = "{\"name\":\"plan 1+2.dwg\"}";
        // The key is built as the decoder is expected to build it: the first 4 characters of the
        // app key, the 8-character salt, then the app key's last 12 characters. That gives 4 + 8 +
        // 12 = 24 bytes, a valid AES key length.
        String bizData = seal(plain, "0123" + salt + "ABCDEFGHIJKL");
        String reply = "{\"rtnCode\":\"0000000\",\"bizData\":" + bizData + "}";
        PublicResponseJSON response = JSON.parseObject(reply, PublicResponseJSON.class);
        // The name holds a space and a plus sign, which URL encoding changes, so an exact match
        // shows that the decoder also URL-decodes.
        assertEquals(plain, NewBaseAPI.getResponseDataForAES(response.getBizData()));

        // sealed under another salt, or not sealed at all: nothing comes out
        prefs.setStringValue("RequestSalt", "otherSlt");
        // Under another salt the derived key differs and decryption fails, so the method returns
        // an empty string; unsealed input gives the same result.
        assertEquals("", NewBaseAPI.getResponseDataForAES(response.getBizData()));
        assertEquals("", NewBaseAPI.getResponseDataForAES(plain));
    }

    /** The back end's sealing: URL-encoded text, AES/ECB/PKCS5, Base64, in {"sign","key"}. */
    private static String seal(String text, String key) throws Exception {
        // ECB mode takes no IV, so the key alone is enough for the decoder to open the text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String encrypted = Base64.getEncoder().encodeToString(
                cipher.doFinal(URLEncoder.encode(text, "UTF-8").getBytes(StandardCharsets.UTF_8)));
        // "sign" gets a fixed value; the tests rely only on the encrypted "key" field.
        return "{\"sign\":\"x\",\"key\":\"" + encrypted + "\"}";
    }
}
