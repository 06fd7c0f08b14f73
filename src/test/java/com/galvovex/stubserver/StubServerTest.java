/*
 * JUnit tests that talk to a StubServer over real HTTP on the loopback address. Each test gets a
 * fresh server on a free port and checks that its base URL is published in the StubServer.SETTING
 * system property; stop ends it afterwards. Every request goes through call, which sends an
 * optional url-encoded form, requires status 200 and parses the reply as one JSON object, so
 * refusals are read from fields such as success and msg.
 */
package com.galvovex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in server answers the app's start path from its data file and does the real work of
 * register/login and comments. Plain HTTP (the app's RequestManager does not build yet), with the hosts
 * and paths the app names: the server routes by path whatever the host.
 */
public class StubServerTest {
    private StubServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        // start returns the port it bound; port 0 lets the system choose a free one.
        base = "http://127.0.0.1:" + server.start(0);
        assertEquals(base, System.getProperty(StubServer.SETTING));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startPathIsAnsweredFromTheDataFile() throws Exception {
        // Only a non-empty token is required of getAppToken.
        assertTrue(call("GET", "/api/getAppToken?sid=1&deviceID=d&source=1&sign=x", null).get("authtoken").getAsString().length() > 0);
        JsonObject config = call("GET", "/api/getConfig?sid=1", null);
        assertEquals("#C62828", config.getAsJsonObject("theme").get("themeColor").getAsString());

        JsonArray tabs = call("GET", "/api/getColumns?sid=1&cid=0", null).getAsJsonArray("columns");
        assertEquals("新闻", tabs.get(0).getAsJsonObject().get("columnName").getAsString());
        JsonObject list = call("GET", "/api/getArticles?sid=1&cid=11&lastFileID=0&rowNumber=0", null);
        JsonObject first = list.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1001, first.get("fileID").getAsInt());
        // List rows are expected to carry no content field.
        assertFalse(first.has("content"));
        assertEquals("11", list.getAsJsonArray("adv").get(0).getAsJsonObject().get("columnID").getAsString());

        JsonObject gallery = call("GET", "/api/getArticle?sid=1&aid=1003", null);
        String image = gallery.getAsJsonArray("images").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // Only the path of imageUrl is kept and put after base, so the request reaches this server
        // whatever host the URL names.
        HttpURLConnection png = (HttpURLConnection) new URL(base + new URL(image).getPath()).openConnection();
        assertEquals("image/png", png.getContentType());
        try (InputStream in = png.getInputStream()) {
            // 0x89 followed by 'P' opens the PNG file signature, so the body is checked to be a
            // PNG and not only labelled as one.
            assertEquals(0x89, in.read());
            assertEquals('P', in.read());
        }
    }

    @Test
    public void registerNeedsTheSentCodeAndLoginChecksThePassword() throws Exception {
        // The code sent here, 2468, is the one registerDy accepts; 1357 is refused, and the same
        // number can still register after that refusal.
        call("POST", "/api/getSMSVerifyCode", "mobile=13900000009&verifyCode=2468&countryCode=0086");
        JsonObject wrongCode = call("POST", "/api/registerDy", "mobile=13900000009&verifyCode=1357&password=p1&nickName=n");
        assertFalse(wrongCode.get("success").getAsBoolean());
        JsonObject account = call("POST", "/api/registerDy", "mobile=13900000009&verifyCode=2468&password=p1&nickName=n");
        assertTrue(account.get("success").getAsBoolean());

        JsonObject badLogin = call("POST", "/api/loginDy", "mobile=13900000009&password=p2");
        assertFalse(badLogin.get("success").getAsBoolean());
        assertTrue(badLogin.has("msg"));
        JsonObject login = call("POST", "/api/loginDy", "mobile=13900000009&password=p1");
        // The uid that login returns must equal the one register gave, compared as JSON elements.
        assertEquals(account.get("uid"), login.get("uid"));
        assertFalse("a success answer with msg reads as an error in the app", login.has("msg"));
    }

    @Test
    public void commentIsStoredThenListed() throws Exception {
        // content is the UTF-8 text checked below, percent-encoded for the form.
        JsonObject sent = call("POST", "/api/submitComment",
                "sid=1&rootID=1002&sourceType=0&articleType=0&content=%E5%A5%BD%E6%B6%88%E6%81%AF&userID=1&userName=u");
        assertTrue(sent.get("success").getAsBoolean());
        // A fresh server per test means the single listed comment is the one just submitted.
        JsonArray listed = call("GET", "/api/getComments?&sid=1&rootID=1002&sourceType=0&lastFileID=0&rowNumber=0", null)
                .getAsJsonArray("list");
        assertEquals(1, listed.size());
        assertEquals("好消息", listed.get(0).getAsJsonObject().get("content").getAsString());
    }

    /** A request to the server, the way the app's URLs name it (here on a placeholder host's path). */
    private JsonObject call(String method, String path, String form) throws Exception {
        // base holds the scheme, host and port, so path must begin with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-200 status fails here, before getInputStream, which would throw an IOException for
        // error statuses.
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The whole body is decoded as UTF-8 and must be a JSON object; an empty body or an array
        // throws in getAsJsonObject.
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
