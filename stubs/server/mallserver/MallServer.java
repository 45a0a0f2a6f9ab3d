// Stand-in for the mall's PHP server (api/*.php), used by the tests and the starter; data from seed.json, kept in memory.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MallServer {
    private static final Gson IN = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern API = Pattern.compile("/api/(\\w+)\\.php");
    private static final Set<String> SCRIPTS = Set.of("mall", "system", "member", "order", "coupon");
    private static final Set<String> JSON_TEXT = Set.of("pd_pics", "pd_property", "pd_property_set", "pd_parameter");
    private static final Set<String> HEAVY = Set.of("pd_pics", "pd_property", "pd_property_set", "pd_parameter", "pd_content", "comments", "sales");
    private static final String[] ORDER_TEXT = {"ticket_id", "o_point", "o_linkman", "o_linktel", "o_address", "o_linknote",
            "o_invoice_name", "o_invoice_content", "o_invoice_code"};

    private final HttpServer http;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> orders = new ArrayList<>(), carts = new ArrayList<>(),
            grabs = new ArrayList<>(), favourites = new ArrayList<>();
    private int seq;

    static class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg, null, false, false);
        }
    }

    private MallServer(HttpServer http, Map<String, Object> seed) {
        this.http = http;
        this.seed = seed;
    }

    public static MallServer start(int port) {
        try (InputStream in = MallServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("mallserver/seed.json is not on the class path");
            Map<String, Object> seed = IN.fromJson(new InputStreamReader(in, UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            MallServer s = new MallServer(h, seed);
            h.createContext("/", s::handle);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public List<Map<String, Object>> orders() {
        return orders;
    }

    public List<Map<String, Object>> carts() {
        return carts;
    }

    public List<Map<String, Object>> grabs() {
        return grabs;
    }

    public List<Map<String, Object>> favourites() {
        return favourites;
    }

    public static void main(String[] a) throws InterruptedException {
        System.out.println(start(Integer.getInteger("mall.port", 8080)).url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Matcher m = API.matcher(ex.getRequestURI().getPath());
        Object reply;
        int status = 200;
        try {
            if (!m.matches()) {
                status = 404;
                throw new Refuse("未知接口: " + ex.getRequestURI().getPath());
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            reply = map("flag", 1, "data", call(m.group(1), p));
        } catch (Refuse r) {
            reply = map("flag", 0, "msg", r.getMessage());
        } catch (RuntimeException e) {
            reply = map("flag", 0, "msg", "服务器错误: " + e);
        }
        byte[] b = OUT.toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private synchronized Object call(String script, Map<String, String> p) {
        if (script.equals("wxpay")) {
            order(req(p, "o_code"));
            throw new Refuse("支付未完成：支付服务不可用");
        }
        if (!SCRIPTS.contains(script)) throw new Refuse("未知接口: " + script + ".php");
        String cmd = req(p, "cmd");
        switch (script + "." + cmd) {
            case "mall.mall_home":
                return map("focus", list("focus"), "type", list("type"), "products", briefs(products()));
            case "mall.product_list": {
                int pt = opt(p, "pt_id");
                String kw = p.getOrDefault("keyword", "").trim();
                return map("list", briefs(products().stream()
                        .filter(x -> (pt == 0 || i(x.get("pt_id")) == pt) && str(x, "pd_name").contains(kw)).collect(Collectors.toList())));
            }
            case "mall.product_detail": {
                Map<String, Object> pd = product(num(p, "pd_id"));
                int mem = opt(p, "mem_id"), id = i(pd.get("pd_id"));
                Map<String, Object> m = new LinkedHashMap<>(pd);
                m.remove("comments");
                m.remove("sales");
                for (String k : JSON_TEXT) m.put(k, OUT.toJson(pd.get(k)));
                m.put("count_collect", favourites.stream().anyMatch(f -> i(f.get("mem_id")) == mem && i(f.get("pd_id")) == id) ? 1 : 0);
                return map("cart_count", carts.stream().filter(c -> i(c.get("mem_id")) == mem).count(),
                        "comments", pd.get("comments"), "sales", pd.get("sales"),
                        "recommend_list", briefs(products().stream()
                                .filter(x -> i(x.get("pd_id")) != id && i(x.get("pt_id")) == i(pd.get("pt_id"))).collect(Collectors.toList())),
                        "map", m);
            }
            case "mall.product_collect":
            case "mall.product_collect_remove": {
                int id = i(product(num(p, "pd_id")).get("pd_id")), mem = member(p);
                favourites.removeIf(f -> i(f.get("mem_id")) == mem && i(f.get("pd_id")) == id);
                if (cmd.equals("product_collect")) favourites.add(map("mem_id", mem, "pd_id", id));
                return map();
            }
            case "mall.cart_create": {
                int mem = member(p);
                Map<String, Object> pd = productByCode(req(p, "pd_code"));
                String g = req(p, "g_code");
                if (!gcodes(pd).contains(g)) throw new Refuse("规格不存在: " + g);
                int n = num(p, "c_number");
                if (n <= 0) throw new Refuse("参数错误: c_number");
                carts.add(map("mem_id", mem, "pd_code", pd.get("pd_code"), "pd_name", pd.get("pd_name"), "pd_photo", pd.get("pd_photo"),
                        "g_code", g, "c_price", dbl(p, "c_price"), "c_number", n));
                return map();
            }
            case "mall.cart_list": {
                int mem = num(p, "mem_id");
                return map("list", carts.stream().filter(c -> i(c.get("mem_id")) == mem).collect(Collectors.toList()));
            }
            case "system.config":
                return seed.get("config");
            case "member.login": {
                String phone = req(p, "phone"), pw = req(p, "password");
                for (Map<String, Object> mb : list("members")) {
                    if (phone.equals(str(mb, "phone")) && pw.equals(str(mb, "password"))) {
                        Map<String, Object> r = new LinkedHashMap<>(mb);
                        r.remove("password");
                        return r;
                    }
                }
                throw new Refuse("手机号或密码错误");
            }
            case "member.address_list": {
                int mem = num(p, "mem_id");
                return map("list", list("addresses").stream().filter(x -> i(x.get("mem_id")) == mem).collect(Collectors.toList()));
            }
            case "order.order_create":
                return map("o_code", createOrder(p));
            case "order.order_list": {
                int mem = num(p, "mem_id");
                String st = p.getOrDefault("o_state", "").trim();
                if (!st.isEmpty() && !st.equals("0") && !st.equals("1")) throw new Refuse("参数错误: o_state");
                List<Map<String, Object>> r = new ArrayList<>();
                for (int k = orders.size() - 1; k >= 0; k--) {
                    Map<String, Object> o = orders.get(k);
                    if (i(o.get("mem_id")) == mem && (st.isEmpty() || i(o.get("o_state")) == Integer.parseInt(st))) r.add(o);
                }
                return map("list", r);
            }
            case "order.order_detail":
                return order(req(p, "o_code"));
            case "coupon.coupon_list":
                return map("list", list("coupons"));
            case "coupon.coupon_grab": {
                String mc = req(p, "mem_code"), code = req(p, "c_code");
                Map<String, Object> c = list("coupons").stream().filter(x -> code.equals(str(x, "c_code"))).findFirst()
                        .orElseThrow(() -> new Refuse("优惠券不存在: " + code));
                String lost = req(p, "g_lost_time");
                if (i(c.get("c_num")) <= 0) throw new Refuse("优惠券已抢光");
                c.put("c_num", i(c.get("c_num")) - 1);
                grabs.add(map("mem_code", mc, "c_code", code, "g_lost_time", lost));
                return map();
            }
            default:
                throw new Refuse("未知命令: " + cmd);
        }
    }

    private String createOrder(Map<String, String> p) {
        int mem = member(p), rows = num(p, "row");
        if (rows <= 0) throw new Refuse("订单没有商品");
        if (p.getOrDefault("o_linkman", "").isBlank() || p.getOrDefault("o_address", "").isBlank()) throw new Refuse("请选择收货地址");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int k = 1; k <= rows; k++) {
            Map<String, Object> pd = productByCode(req(p, "pd_code" + k));
            items.add(map("pd_code", pd.get("pd_code"), "g_code", p.getOrDefault("g_code" + k, ""),
                    "pd_name", p.getOrDefault("pd_name" + k, str(pd, "pd_name")), "oi_single_price", dbl(p, "oi_single_price" + k),
                    "oi_number", num(p, "oi_number" + k), "oi_price", dbl(p, "oi_price" + k),
                    "pd_json", p.getOrDefault("pd_json" + k, ""), "pd_photo", p.getOrDefault("pd_photo" + k, str(pd, "pd_photo"))));
        }
        Date now = new Date();
        String code = "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", ++seq);
        Map<String, Object> o = map("o_code", code, "mem_id", mem, "o_price", dbl(p, "o_price"),
                "o_logistics_price", dbl(p, "o_logistics_price"), "o_realpay", dbl(p, "o_realpay"));
        for (String k : ORDER_TEXT) o.put(k, p.getOrDefault(k, ""));
        o.put("o_state", 0);
        o.put("o_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        o.put("items", items);
        orders.add(o);
        return code;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    private List<Map<String, Object>> products() {
        return list("products");
    }

    private static List<Map<String, Object>> briefs(List<Map<String, Object>> ps) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : ps) {
            Map<String, Object> m = new LinkedHashMap<>(x);
            m.keySet().removeAll(HEAVY);
            r.add(m);
        }
        return r;
    }

    private Map<String, Object> product(int id) {
        return products().stream().filter(x -> i(x.get("pd_id")) == id).findFirst().orElseThrow(() -> new Refuse("商品不存在: " + id));
    }

    private Map<String, Object> productByCode(String code) {
        return products().stream().filter(x -> code.equals(str(x, "pd_code"))).findFirst().orElseThrow(() -> new Refuse("商品不存在: " + code));
    }

    private Map<String, Object> order(String code) {
        return orders.stream().filter(o -> code.equals(o.get("o_code"))).findFirst().orElseThrow(() -> new Refuse("订单不存在: " + code));
    }

    @SuppressWarnings("unchecked")
    private static List<String> gcodes(Map<String, Object> pd) {
        Object set = pd.get("pd_property_set");
        List<Map<String, Object>> l = set instanceof List ? (List<Map<String, Object>>) set : List.of((Map<String, Object>) set);
        return l.stream().map(x -> str(x, "gcode")).collect(Collectors.toList());
    }

    private static int member(Map<String, String> p) {
        int mem = num(p, "mem_id");
        if (mem <= 0) throw new Refuse("请先登录");
        return mem;
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isBlank()) throw new Refuse("缺少参数: " + k);
        return v.trim();
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(req(p, k));
        } catch (NumberFormatException e) {
            throw new Refuse("参数错误: " + k);
        }
    }

    private static int opt(Map<String, String> p, String k) {
        return p.getOrDefault(k, "").isBlank() ? 0 : num(p, k);
    }

    private static double dbl(Map<String, String> p, String k) {
        try {
            double d = Double.parseDouble(req(p, k));
            if (Double.isFinite(d)) return d;
        } catch (NumberFormatException ignored) {
        }
        throw new Refuse("参数错误: " + k);
    }

    private static int i(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static String str(Map<String, Object> m, String k) {
        return String.valueOf(m.get(k));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
        return m;
    }
}
