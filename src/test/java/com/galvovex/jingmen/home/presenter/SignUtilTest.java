/*
 * Builds a signature with SignUtil.sign from a key and six CommonParams fields joined in a fixed
 * order. It checks that the signature stays the same for equal input and changes with the nonce,
 * with a single field, with the key, and with a blank key. The second test round-trips a URL
 * through SignUtil.encrypt and decrypt, checks that a different key does not give back the
 * original text, and checks that plain text is refused.
 */
package com.galvovex.jingmen.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.CommonParams;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signature a signed request carries, made the way RequestManager.getAppToken and the config
 * request make it from CommonParams, and the shared-key cipher of the mall address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SignUtilTest {

    private static String signOf(String key, HashMap<String, String> p) throws GeneralSecurityException {
        // The fields are joined without separators in the order tenant, nonce, timeStamp, version,
        // deviceID, source, so the order is part of the signed value.
        return SignUtil.sign(key, p.get("tenant") + p.get("nonce") + p.get("timeStamp") + p.get("version")
                + p.get("deviceID") + p.get("source"));
    }

    @Test
    public void theSignatureFollowsEveryFieldAndTheKey() throws Exception {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // A copy of the map gives the same signature, so the result depends only on the field
        // values.
        assertEquals(signOf("token", params), signOf("token", new HashMap<>(params)));

        // each request gets a fresh nonce, so a replayed signature does not fit the next request
        HashMap<String, String> next = CommonParams.getCommonParams();
        assertNotEquals(params.get("nonce"), next.get("nonce"));
        assertNotEquals(signOf("token", params), signOf("token", next));

        HashMap<String, String> otherDevice = new HashMap<>(params);
        // Adding a single character to deviceID is enough to change the signature.
        otherDevice.put("deviceID", params.get("deviceID") + "x");
        assertNotEquals(signOf("token", params), signOf("token", otherDevice));
        assertNotEquals(signOf("token", params), signOf("other", params));
        // callers with a blank key still get a signature
        assertNotEquals(signOf("", params), signOf("token", params));
    }

    @Test
    public void anEncryptedTextOpensOnlyUnderItsKey() throws Exception {
        String url = "https://h5.mallservice.example/mall?uid=7";
        assertEquals(url, SignUtil.decrypt("YOUR_MALL_SECRET_KEY", SignUtil.encrypt("YOUR_MALL_SECRET_KEY", url)));
        try {
            String opened = SignUtil.decrypt("another key", SignUtil.encrypt("YOUR_MALL_SECRET_KEY", url));
            assertNotEquals(url, opened);
        } catch (GeneralSecurityException expected) {
            // a wrong key mostly fails the padding check
        }
        try {
            // Decrypting the plain URL must throw GeneralSecurityException; if any value is
            // returned, the test reaches fail.
            SignUtil.decrypt("YOUR_MALL_SECRET_KEY", url);
            fail("plain text is no cipher text");
        } catch (GeneralSecurityException expected) {
        }
    }
}
