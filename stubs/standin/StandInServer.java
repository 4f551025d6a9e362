/*
 * 替身（stand-in）：应用的 API 服务器。
 * 真实的服务器（api.shopguide.example、mapi.*、mapi.dataoke.com、hws.m.taobao.com、stats.example）在这里拿不到，
 * 这个小服务器在 127.0.0.1 上代替它们：解密请求里的 data，按其中的路由 r 从 stubs/standin/catalog.json
 * 的商品目录算出回答（分页、按分类/价格区间/关键字过滤、排序），并保存反馈和统计批次。
 * 图片按名字的类别（去掉末尾的编号，如 goods1001 → goods）回 stubs/standin/img/ 里的一张纯色 PNG，网页回一页简单的 HTML。
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer extends Dispatcher {

    /** 商品目录（数据文件） */
    public static final String CATALOG = "stubs/standin/catalog.json";

    /** 各类图片的纯色 PNG 所在的目录 */
    private static final String IMAGES = "stubs/standin/img/";

    private final MockWebServer server = new MockWebServer();
    private final JsonObject catalog;
    private final String key;
    /** 收到的反馈（content、tel 原样保存） */
    public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    /** 收到的统计批次（原始 JSON） */
    public final List<String> statBatches = new CopyOnWriteArrayList<>();
    /** 收到的每个请求的路由，依次记录 */
    public final List<String> routes = new CopyOnWriteArrayList<>();
    /** 服务器时钟比真实时间快的秒数（让时间过去，如预告商品都已开始） */
    public volatile long clockOffset;

    /**
     * 在 127.0.0.1 的 port 端口启动（0 为任取空闲端口）
     *
     * @param key 与应用相同的加密 key（AndroidManifest 中 DTK_APPKEY 去掉首尾各一个字符）
     */
    public static StandInServer start(int port, String key) throws IOException {
        return new StandInServer(port, key);
    }

    private StandInServer(int port, String key) throws IOException {
        this.key = key;
        catalog = new JsonParser().parse(new String(Files.readAllBytes(new File(CATALOG).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** 服务器根地址，如 http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        String body = request.getBody().readUtf8();
        try {
            if (path.startsWith("/img/")) {
                String kind = path.substring(5, path.lastIndexOf('.')).replaceAll("[_\\d]+$", "");
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(Files.readAllBytes(new File(IMAGES + kind + ".png").toPath())));
            } else if (path.startsWith("/page/") || path.startsWith("/download/") || path.startsWith("/video/")) {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><head><title>" + path.substring(path.lastIndexOf('/') + 1)
                                + "</title></head><body>" + path + "</body></html>");
            } else if (path.startsWith("/cache/mtop.wdetail.getItemDescx")) {
                routes.add("mtop.wdetail.getItemDescx");
                return json(taoDescription(path.substring(path.indexOf('?') + 1)));
            } else if (path.endsWith("/batch")) {
                statBatches.add(body);
                return new MockResponse().setBody("success");
            }
            Map<String, String> outer = split(body, false);
            return json(answer(split(decrypt(outer.get("data")), true)));
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
    }

    /**
     * 按路由 r 计算回答
     */
    private JsonObject answer(Map<String, String> q) {
        String r = q.get("r");
        routes.add(r);
        JsonObject res = new JsonObject();
        res.addProperty("status", 0);
        switch (r) {
            case "home/start-page":
                res.add("data", catalog.get("startPages"));
                break;
            case "center/initial-config":
                res.add("data", catalog.get("config"));
                break;
            case "home/classify":
                res.add("data", catalog.get("categories"));
                break;
            case "center/version-update":
                JsonObject version = copy(catalog.getAsJsonObject("version"));
                version.addProperty("time", now());
                res.add("data", version);
                break;
            case "recommend/pop":
            case "recommend/fixed":
            case "recommend/poster":
                JsonObject ad = copy(catalog.getAsJsonObject("ads").getAsJsonObject(r));
                ad.getAsJsonObject("info").addProperty("server_time", now());
                res.add("data", ad);
                break;
            case "recommend/flash-report":
                res.add("data", catalog.get("newsFlash"));
                break;
            case "home/banner":
                res.add("data", catalog.get("banners"));
                break;
            case "home/navigation":
                res.add("data", catalog.get("navigations"));
                break;
            case "home/search-words":
                res.add("data", catalog.get("searchWords"));
                break;
            case "center/feedback":
                Map<String, String> feedback = new HashMap<>();
                feedback.put("content", q.get("content"));
                feedback.put("tel", q.get("tel"));
                feedbacks.add(feedback);
                res.add("data", message("感谢您的反馈"));
                break;
            case "center/count":
            case "center/user-visit":
                res.add("data", message("ok"));
                break;
            case "ddq/list":
                res.add("data", ddq(q));
                break;
            case "list/browsing":
                res.add("data", browsing(q.get("idStr")));
                break;
            case "details/details-goods":
                JsonObject goods = findGoods(q.get("id"));
                if (goods == null) {
                    res.addProperty("status", -1);
                } else {
                    res.add("data", detail(goods));
                }
                break;
            default:
                goodsPage(r, q, res);
        }
        return res;
    }

    /**
     * 商品列表：按路由和参数过滤、排序，再按 page/size 分页
     */
    private void goodsPage(String r, Map<String, String> q, JsonObject res) {
        List<JsonObject> list = new ArrayList<>();
        long now = now();
        JsonObject self = "details/boutique".equals(r) ? findGoods(q.get("id")) : null;
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean started = startTime(g, now) <= now;
            boolean keep;
            switch (r) {
                case "home/hot-new":
                    keep = g.get("hot").getAsInt() == 1;
                    break;
                case "list/cid":
                    keep = g.get("cid").getAsString().equals(q.get("cid"));
                    break;
                case "list/common":
                    keep = g.get("common").getAsString().equals(q.get("common"));
                    break;
                case "home/price-range":
                    String[] range = q.get("range").split("-");
                    double price = g.get("price").getAsDouble();
                    keep = price >= Double.parseDouble(range[0]) && price < Double.parseDouble(range[1]);
                    break;
                case "home/advance-list":
                    keep = !started;
                    break;
                case "details/boutique":
                    keep = self != null && g != self && g.get("cid").equals(self.get("cid"));
                    break;
                case "search/goods":
                    keep = g.get("title").getAsString().contains(q.get("keyword"));
                    break;
                case "home/recommend":
                case "home/snap-up-list":
                    keep = started;
                    break;
                default:
                    throw new IllegalArgumentException("unknown route " + r);
            }
            if (keep) {
                list.add(g);
            }
        }
        String sort = "home/snap-up-list".equals(r) ? "sell" : q.get("sort");
        if ("latest".equals(sort)) {
            Collections.sort(list, Comparator.comparingLong((JsonObject g) -> -startTime(g, now)));
        } else if ("sell".equals(sort)) {
            Collections.sort(list, Comparator.comparingInt((JsonObject g) -> -g.get("sell_num").getAsInt()));
        } else if ("price".equals(sort)) {
            Collections.sort(list, Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        }
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : 20;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            data.add(item(list.get(i), now));
        }
        res.addProperty("total", list.size());
        res.addProperty("cac_id", r + ":" + page);
        res.add("data", data);
    }

    /**
     * 咚咚抢：type 为空时回当前场次，否则回该场次（5 昨日、1 09:00、2 13:00、3 19:00、4 预告）的商品
     */
    private JsonObject ddq(Map<String, String> q) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int current = hour >= 19 ? 3 : hour >= 13 ? 2 : hour >= 9 ? 1 : 4;
        String type = q.get("type");
        int session = type == null || type.isEmpty() ? current : Integer.parseInt(type);
        long now = now();
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("ddq").getAsInt() == session) {
                JsonObject item = item(g, now);
                item.addProperty("start_time", sessionStart(session));
                for (String field : new String[]{"quan_num", "quan_over", "sf_wenan"}) {
                    item.add(field, g.get(field));
                }
                item.addProperty("pinpai_name", g.get("brand").getAsString());
                item.addProperty("pinpai_image", "{host}/img/brand" + g.get("cid").getAsString() + ".png");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", current);
        data.addProperty("current_type", current);
        data.addProperty("server_time", now);
        data.addProperty("url", "");
        data.add("banner", catalog.get("ddqBanner"));
        data.add("list", list);
        return data;
    }

    /** 场次开始时间（秒）：昨日 19 点、今日 9/13/19 点、明日 9 点 */
    private static long sessionStart(int session) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int[] hours = {0, 9, 13, 19, 9, 19};
        c.set(Calendar.HOUR_OF_DAY, hours[session]);
        if (session == 5) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        } else if (session == 4) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 足迹：按 idStr（JSON 数组）的顺序回每个商品的当前状态
     */
    private JsonArray browsing(String idStr) {
        JsonArray data = new JsonArray();
        long now = now();
        for (JsonElement id : new JsonParser().parse(idStr).getAsJsonArray()) {
            JsonObject g = findGoods(id.getAsString());
            if (g != null) {
                JsonObject item = item(g, now);
                item.addProperty("quan_time", "");
                item.add("overdue", g.get("overdue"));
                data.add(item);
            }
        }
        return data;
    }

    /** 商品详情 */
    private JsonObject detail(JsonObject g) {
        long now = now();
        JsonObject d = item(g, now);
        d.add("quan_price", g.get("coupon_value"));
        d.addProperty("details", g.get("brand").getAsString() + " " + g.get("title").getAsString() + "，领券立减"
                + g.get("coupon_value").getAsString() + "元");
        d.addProperty("video_url", g.get("is_video").getAsInt() == 1 ? "{host}/video/" + g.get("id").getAsString() + ".mp4" : "");
        d.add("overdue", g.get("overdue"));
        d.addProperty("server_time", now);
        d.addProperty("url", "{host}/page/coupon?id=" + g.get("id").getAsString());
        JsonArray tags = new JsonArray();
        for (String tag : g.get("sf_wenan").getAsString().split(",")) {
            tags.add(tag);
        }
        d.add("goods_tag", tags);
        return d;
    }

    /** 淘宝图文详情：data={"item_num_id":"<goods_id>"} */
    private JsonObject taoDescription(String query) throws IOException {
        String goodsId = new JsonParser().parse(split(query, true).get("data")).getAsJsonObject()
                .get("item_num_id").getAsString();
        JsonArray images = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                images.add("{host}/img/desc_" + goodsId + "_1.png");
                images.add("{host}/img/desc_" + goodsId + "_2.png");
            }
        }
        JsonObject data = new JsonObject();
        data.add("pages", new JsonArray());
        data.add("images", images);
        JsonObject res = new JsonObject();
        res.addProperty("api", "mtop.wdetail.getItemDescx");
        res.addProperty("v", "4.1");
        JsonArray ret = new JsonArray();
        ret.add(images.size() > 0 ? "SUCCESS::接口调用成功" : "FAIL::商品不存在");
        res.add("ret", ret);
        res.add("data", data);
        return res;
    }

    /** 列表项：目录中的商品加上按当前时间算出的开始时间和图片 */
    private JsonObject item(JsonObject g, long now) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "goods_id", "title", "price", "coupon_value", "sell_num",
                "is_tmall", "is_video", "is_new"}) {
            item.add(field, g.get(field));
        }
        item.addProperty("coupon_id", "c" + g.get("id").getAsString());
        item.addProperty("start_time", startTime(g, now));
        item.addProperty("image", "{host}/img/goods" + g.get("id").getAsString() + ".png");
        return item;
    }

    /** 开始时间：目录中的 start 是相对真实当前时间的秒数（不随 clockOffset 变） */
    private long startTime(JsonObject g, long now) {
        return now - clockOffset + g.get("start").getAsLong();
    }

    private JsonObject findGoods(String id) {
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static JsonArray message(String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("msg", msg);
        JsonArray data = new JsonArray();
        data.add(m);
        return data;
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /**
     * 解密 data：与应用的 EncryptUtil 相同的做法
     */
    private String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] keyBytes = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    /** 拆开 k=v&k=v；decode 为 true 时对值做 URL 解码 */
    private static Map<String, String> split(String s, boolean decode) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String value = pair.substring(i + 1);
            map.put(pair.substring(0, i), decode ? URLDecoder.decode(value, "UTF-8") : value);
        }
        return map;
    }

    private MockResponse json(JsonObject json) {
        String host = url().substring(0, url().length() - 1);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Gson().toJson(json).replace("{host}", host));
    }
}
