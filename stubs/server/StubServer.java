/*
 * Stand-in for the servers the app calls, which cannot be reached here: the merchant services
 * (merchant-services.example/d/appservices/*.aspx), the enquiry and games services
 * (lorrerix.example) and the deal QR service (deals.example). The app's URLs stay as written:
 * with http.proxyHost=127.0.0.1 and http.proxyPort=<port> every http request comes here with
 * its full URL in the request line. Answers are computed from the in-memory data seeded below
 * (merchant 2727: categories, stores, deals, games as marketing type 10 deals, one customer)
 * and from each request's parameters (query string and form body).
 *
 * Run alone: java stubs/server/StubServer.java [port]   (0 = any free port; default 8089)
 * In tests:  StubServer s = StubServer.start(0); ... s.port() ... s.stop();
 */
package com.lorrerix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.function.Function;
import javax.imageio.ImageIO;

public class StubServer {
    static final String MERCHANT = "2727";
    static final String IMG = "http://merchant-services.example/d/images/";
    static final String WEBSITE = "http://www.company-a.example";

    record Store(String id, String merchant, String name, String type, String city, String location,
                 String address, double lat, double lng) {}
    record Deal(String id, String merchant, String cat, String store, String name, String description,
                String price, String selling, int dealType, String marketingType, String conditions) {}
    static class Customer { String id, name, mobile, pin; }
    record Reservation(String customerId, String dealId, String attributes) {}

    final Map<String, String> merchants = new LinkedHashMap<>();
    final Map<String, String> categories = new LinkedHashMap<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    final Map<String, Deal> deals = new LinkedHashMap<>();
    final List<Customer> customers = new ArrayList<>();
    final List<Reservation> reservations = new ArrayList<>();
    final List<Map<String, String>> enquiries = new ArrayList<>();
    final List<Map<String, String>> dealEnquiries = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> orders = new ArrayList<>();
    final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private HttpServer server;

    StubServer() {
        merchants.put(MERCHANT, "Lorrerix Homes");
        merchants.put("3131", "Partner Insulation Co");
        String[] cats = {"Design", "Energy", "Water", "Technology", "Healthy House"};
        for (int i = 0; i < cats.length; i++) categories.put("" + (i + 1), cats[i]);
        addStore(new Store("11", MERCHANT, "Lorrerix Showroom Glenvale", "Showroom", "Glenvale", "Main Street",
                "12 Main Street, Glenvale", -29.905544, 151.693726));
        addStore(new Store("12", MERCHANT, "Lorrerix Energy Centre", "Service Centre", "Eastbrook", "Industrial Park",
                "4 Forge Road, Eastbrook", -29.912, 151.701));
        addStore(new Store("13", MERCHANT, "Lorrerix Water Depot", "Service Centre", "Eastbrook", "River Road",
                "88 River Road, Eastbrook", -29.918, 151.688));
        addStore(new Store("21", "3131", "Partner Insulation Store", "Showroom", "Glenvale", "Market Lane",
                "3 Market Lane, Glenvale", -29.901, 151.690));
        addDeal(new Deal("101", MERCHANT, "1", "11", "Garden Design Consultation",
                "A two hour visit from our garden designer.", "150.00", "120.00", 0, "1", "Bookings within 30 km."));
        addDeal(new Deal("102", MERCHANT, "2", "12", "Solar Panel Package",
                "6.6 kW panels with inverter, installed.", "4500.00", "3990.00", 1, "1", "Subject to roof inspection."));
        addDeal(new Deal("103", MERCHANT, "3", "11", "Rainwater Tank 5000L",
                "Slimline tank in six colours.", "1200.00", "1200.00", 2, "1", "Delivery extra."));
        addDeal(new Deal("104", MERCHANT, "4", "12", "Smart Plug Twin Pack",
                "Spin to win a pair of smart plugs.", "60.00", "45.00", 1, "10", "One spin a day."));
        addDeal(new Deal("105", MERCHANT, "3", "11", "Wicking Garden Bed",
                "Spin to win a self-watering garden bed.", "300.00", "250.00", 1, "10", "One spin a day."));
        addDeal(new Deal("106", "3131", "2", "21", "Ceiling Insulation Voucher",
                "Voucher for ceiling insulation.", "800.00", "650.00", 1, "1", "Valid for 90 days."));
        Customer c = new Customer();
        c.id = "501"; c.name = "Sam Taylor"; c.mobile = "0400000001"; c.pin = "1234";
        customers.add(c);

        String m = "merchant-services.example/d/appservices/";
        routes.put(m + "applogin.aspx", this::login);
        routes.put(m + "appforgotpin.aspx", this::forgotPin);
        routes.put(m + "appregister.aspx", this::register);
        routes.put(m + "appresetpin.aspx", this::resetPin);
        routes.put(m + "appcategories.aspx", this::categories);
        routes.put(m + "apphotbuyztfa.aspx", this::deals);
        routes.put(m + "appmerchantstores.aspx", this::merchantStores);
        routes.put(m + "appstorelocations.aspx", this::storeLocations);
        routes.put(m + "appmerchantstorefeedback.aspx", this::feedback);
        routes.put(m + "appreservedeal.aspx", this::reserve);
        routes.put(m + "appdealenquiry.aspx", this::dealEnquiry);
        routes.put(m + "appbuydeal.aspx", this::buy);
        routes.put(m + "appmymerchantbasketdeals.aspx", p -> basket(p, true));
        routes.put(m + "appothermerchantbasketdeals.aspx", p -> basket(p, false));
        routes.put(m + "appprofile.aspx", this::profile);
        routes.put("lorrerix.example/d/appservices/appenquiry.aspx", this::enquiry);
        routes.put("lorrerix.example/d/appservices/appgamesbymerchant.aspx", this::games);
        routes.put("deals.example/d/appservices/qrservices.aspx", this::qrDeal);
    }

    void addStore(Store s) { stores.put(s.id(), s); }
    void addDeal(Deal d) { deals.put(d.id(), d); }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer listening on port " + s.port());
    }

    // ---- requests ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = (host + uri.getPath()).toLowerCase();
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(uri.getRawQuery(), p);
        parse(body, p); // the form body wins over the query string
        Function<Map<String, String>, Object> route = routes.get(path);
        if (path.contains("/d/images/")) {
            send(ex, 200, "image/png", png(path));
        } else if (route == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No such service: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            try {
                Object reply = route.apply(p);
                if (reply instanceof String text) {
                    send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
                }
            } catch (IllegalArgumentException e) {
                send(ex, 400, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // multiplicative hash: paths that differ in one digit (deal101, deal103) get far-apart hues
        int rgb = Color.HSBtoRGB(((path.hashCode() * 0x9E3779B1) >>> 24) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- services ----

    Customer customer(String id) {
        return customers.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Customer byMobile(String mobile) {
        return customers.stream().filter(c -> c.mobile.equals(mobile)).findFirst().orElse(null);
    }

    Object login(Map<String, String> p) {
        Customer c = byMobile(p.getOrDefault("mobile", ""));
        boolean ok = c != null && c.pin.equals(p.get("pin")) && MERCHANT.equals(p.get("mi"));
        return List.of(obj("name", ok ? c.name : null, "userGroupId", ok ? "1" : null,
                "merchantId", ok ? p.get("mi") : null, "detailPoints", ok ? "" + points(c) : null,
                "isSalesPerson", ok ? "0" : null, "customerId", ok ? c.id : null));
    }

    int points(Customer c) { // ten points for each order the customer placed
        return 10 * (int) orders.stream().filter(o -> o.get("ci").equals(c.id)).count();
    }

    Object forgotPin(Map<String, String> p) {
        Customer c = byMobile(p.getOrDefault("mobile", ""));
        return c == null ? "Mobile number " + p.get("mobile") + " is not registered"
                : "Your PIN has been sent by SMS to " + c.mobile;
    }

    Object register(Map<String, String> p) {
        String name = p.getOrDefault("name", ""), mobile = p.getOrDefault("mobile", ""), pin = p.getOrDefault("pin", "");
        if (name.isEmpty() || mobile.isEmpty() || pin.length() < 4) return "Name, mobile and a PIN of 4 digits are required";
        if (byMobile(mobile) != null) return "Mobile number " + mobile + " is already registered";
        Customer c = new Customer();
        c.id = "" + (501 + customers.size()); c.name = name; c.mobile = mobile; c.pin = pin;
        customers.add(c);
        return "Registration successful, welcome " + name;
    }

    Object resetPin(Map<String, String> p) {
        Customer c = byMobile(p.getOrDefault("mobile", ""));
        String newPin = p.getOrDefault("newpin", "");
        if (c == null || !c.pin.equals(p.get("pin"))) return "Mobile number or PIN is incorrect";
        if (newPin.length() < 4) return "The new PIN must have at least 4 digits";
        c.pin = newPin;
        return "Your PIN has been changed";
    }

    Object categories(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        if (MERCHANT.equals(p.get("mi"))) categories.forEach((id, name) -> rows.add(obj("dealCatId", id, "dealCatName", name)));
        return rows;
    }

    Object deals(Map<String, String> p) {
        String dc = p.getOrDefault("dc", "0"), msi = p.getOrDefault("msi", "0");
        List<Object> rows = new ArrayList<>();
        for (Deal d : deals.values()) {
            if (d.merchant().equals(p.get("mi")) && (dc.equals("0") || dc.equals(d.cat()))
                    && (msi.equals("0") || msi.isEmpty() || msi.equals(d.store()))) {
                rows.add(obj("dealId", d.id(), "dealName", d.name(), "dealDescription", d.description(),
                        "dealPrice", d.price(), "sellingDealPrice", d.selling(), "dealImage", IMG + "deal" + d.id() + ".png",
                        "merchantImg", IMG + "store" + d.store() + ".png", "merchantName", merchants.get(d.merchant())));
            }
        }
        return rows;
    }

    List<Store> storesOf(String merchant) {
        return stores.values().stream().filter(s -> s.merchant().equals(merchant)).toList();
    }

    Object merchantStores(Map<String, String> p) {
        return storesOf(p.get("mi")).stream().map(s -> obj("MerchantID", s.id(), "MerchantName", s.name())).toList();
    }

    Object storeLocations(Map<String, String> p) {
        Map<String, List<Object>> byType = new LinkedHashMap<>();
        for (Store s : storesOf(p.get("mi"))) {
            byType.computeIfAbsent(s.type(), t -> new ArrayList<>()).add(obj("MerchantID", s.id(), "City", s.city(),
                    "MerchantName", s.name(), "Location", s.location(), "Address", s.address()));
        }
        List<Object> rows = new ArrayList<>();
        byType.forEach((type, list) -> rows.add(obj("OperationTypes", type, "Store", list)));
        return rows;
    }

    Object feedback(Map<String, String> p) {
        Store s = stores.get(p.getOrDefault("MsId", ""));
        if (s == null || !s.merchant().equals(p.get("MId"))) throw new IllegalArgumentException("Unknown store");
        if (p.getOrDefault("Name", "").isEmpty() || p.getOrDefault("FeedbackMsg", "").isEmpty())
            throw new IllegalArgumentException("Name and feedback are required");
        feedback.add(Map.of("store", s.id(), "name", p.get("Name"), "email", p.getOrDefault("Email", ""),
                "title", p.getOrDefault("FeedbackTitle", ""), "message", p.get("FeedbackMsg")));
        return obj("result", "Feedback received for " + s.name(), "feedbackId", "" + feedback.size());
    }

    Object reserve(Map<String, String> p) {
        String ci = p.getOrDefault("ci", ""), di = p.getOrDefault("di", "");
        Deal d = deals.get(di);
        String result;
        if (customer(ci) == null) result = "Customer not found";
        else if (d == null) result = "Deal not found";
        else if (reservations.stream().anyMatch(r -> r.customerId().equals(ci) && r.dealId().equals(di)))
            result = "Deal already exist";
        else {
            reservations.add(new Reservation(ci, di, p.getOrDefault("attr", "")));
            result = "Deal reserved: " + d.name();
        }
        return List.of(obj("result", result));
    }

    Object dealEnquiry(Map<String, String> p) {
        Deal d = deals.get(p.getOrDefault("di", ""));
        Customer c = customer(p.getOrDefault("ci", ""));
        if (d == null || c == null) return List.of(obj("result", d == null ? "Deal not found" : "Customer not found"));
        dealEnquiries.add(Map.of("mi", p.getOrDefault("mi", ""), "di", d.id(), "ci", c.id));
        return List.of(obj("result", "Enquiry sent for " + d.name()));
    }

    Object buy(Map<String, String> p) {
        Deal d = deals.get(p.getOrDefault("di", ""));
        Customer c = customer(p.getOrDefault("ci", ""));
        if (c == null) return "Customer not found";
        if (d == null) return "Deal not found";
        orders.add(Map.of("ci", c.id, "di", d.id()));
        return "Order " + orders.size() + " placed: " + d.name() + " for $" + d.selling();
    }

    Object basket(Map<String, String> p, boolean sameMerchant) {
        String mi = p.getOrDefault("mi", "");
        List<Object> rows = new ArrayList<>();
        for (Reservation r : reservations) {
            Deal d = deals.get(r.dealId());
            if (r.customerId().equals(p.get("ci")) && d.merchant().equals(mi) == sameMerchant) {
                rows.add(obj("dealId", d.id(), "dealName", d.name(), "dealImage", IMG + "deal" + d.id() + ".png",
                        "sellingDealPrice", d.selling(), "dealPrice", d.price(), "merchantName", merchants.get(d.merchant())));
            }
        }
        return rows;
    }

    Object profile(Map<String, String> p) {
        Customer c = customer(p.getOrDefault("ci", ""));
        String mi = p.getOrDefault("mi", "");
        if (c == null || !"sub".equals(p.get("panel")) || !merchants.containsKey(mi)) return List.of();
        return List.of(obj("MerchantId", mi, "MerchantName", merchants.get(mi), "CustomerName", c.name, "Subscribed", "1"));
    }

    Object enquiry(Map<String, String> p) {
        String msg = p.getOrDefault("msg", "");
        if (msg.isEmpty()) throw new IllegalArgumentException("Empty enquiry");
        enquiries.add(Map.of("mi", p.getOrDefault("mi", ""), "cid", p.getOrDefault("cid", ""), "msg", msg));
        return "Enquiry " + enquiries.size() + " received";
    }

    Object games(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Deal d : deals.values()) {
            if (d.merchant().equals(p.get("mid")) && d.marketingType().equals("10")) {
                rows.add(obj("GameId", d.id(), "GameTitle", d.name(), "coverimage", IMG + "game" + d.id() + ".png",
                        "GameImage", IMG + "deal" + d.id() + ".png", "GameConditions", d.conditions(),
                        "GameDescription", d.description()));
            }
        }
        return rows;
    }

    Object qrDeal(Map<String, String> p) {
        Deal d = deals.get(p.getOrDefault("dealid", ""));
        if (d == null) return List.of();
        Store s = stores.get(d.store());
        List<Object> images = List.of(obj("DealId", d.id(), "image", IMG + "deal" + d.id() + "-1.png"),
                obj("DealId", d.id(), "image", IMG + "deal" + d.id() + "-2.png"));
        return List.of(obj("DealId", d.id(), "DealName", d.name(), "DealDescription", d.description(),
                "DealImage", IMG + "deal" + d.id() + ".png", "MerchantImg", IMG + "store" + s.id() + ".png",
                "website", WEBSITE, "MarketingTypeId", d.marketingType(), "Address", s.address(),
                "Conditions", d.conditions(), "Latitude", s.lat(), "Longitude", s.lng(),
                "SellingDealPrice", d.selling(), "DealPrice", d.price(), "MerchantName", merchants.get(d.merchant()),
                "DealType", "" + d.dealType(), "PromotionalImages", images));
    }

    // ---- JSON writing ----

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(quote(k.toString()) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        return quote(o.toString());
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
