/*
 * Stand-in server (stubs/server): what the app reports about its users. Recorded actions
 * (ActionRecorder), points behaviours and the points total (BehaviorReporter), and the size of a
 * served picture (OssImageInfoCommon's image-info query).
 */
package com.galvovex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.galvovex.stubserver.StubServer.error;
import static com.galvovex.stubserver.StubServer.now;
import static com.galvovex.stubserver.StubServer.ok;

class ActionApi {
    /** Points a behaviour type earns: register 1, login 2, comment 3, reading 5. */
    private static final int[] POINTS = {0, 10, 5, 2, 0, 1};

    private final Store store;

    private ActionApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Endpoint> routes, Store store) {
        ActionApi api = new ActionApi(store);
        routes.put("/api/userAction", api::userAction);
        routes.put("/api/submitBehavior", api::submitBehavior);
        routes.put("/api/getUserScore", api::userScore);
    }

    /** Keeps each action of the posted JSON array with the device and user that sent it. */
    private Object userAction(Req r) {
        String actions = r.get("actions");
        if (actions.isEmpty()) {
            return error("缺少行为数据");
        }
        for (com.google.gson.JsonElement e : JsonParser.parseString(actions).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("deviceID", r.get("deviceID"));
            row.addProperty("uid", r.get("uid"));
            store.add("actions", row);
        }
        return ok();
    }

    private Object submitBehavior(Req r) {
        JsonObject user = store.find("users", "uid", r.get("uid"));
        if (user == null) {
            return error("用户不存在");
        }
        int type = r.num("type", 0);
        int add = type > 0 && type < POINTS.length ? POINTS[type] : 0;
        user.addProperty("scores", Store.num(user, "scores") + add);
        JsonObject log = new JsonObject();
        log.addProperty("uid", r.get("uid"));
        log.addProperty("type", type);
        log.addProperty("time", now());
        store.add("behaviors", log);
        JsonObject o = ok();
        o.addProperty("addScore", add);
        o.addProperty("scores", Store.num(user, "scores"));
        return o;
    }

    private Object userScore(Req r) {
        JsonObject user = store.find("users", "uid", r.get("uid"));
        if (user == null) {
            return error("用户不存在");
        }
        JsonObject o = ok();
        o.addProperty("scores", Store.num(user, "scores"));
        o.addProperty("inviteNum", Store.num(user, "inviteNum"));
        return o;
    }

    /** The width and height of a served picture, in the shape of an OSS image-info answer. */
    static String imageInfo(Path file) throws java.io.IOException {
        BufferedImage image = ImageIO.read(Files.newInputStream(file));
        if (image == null) {
            return error("不是图片");
        }
        return "{\"ImageWidth\":{\"value\":\"" + image.getWidth() + "\"},\"ImageHeight\":{\"value\":\""
                + image.getHeight() + "\"}}";
    }
}
