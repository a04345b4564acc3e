// Stand-in for the SDK's ad server, an outside ad service: a small HTTP server on this machine
// that answers an ad request with an ad of the unit's type, built from the request and the unit's
// registration, with view and click trackers that it counts; it takes the SDK's analytics requests
// too, and counts them apart. Point the SDK at it with the system property dortanex.server (see
// README).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    /** What a registration says of a unit: its publisher, ad type and extra slots. */
    private static final class Unit {
        final String publisherId;
        final int type;
        final int slots;
        final AtomicInteger slotFailures;

        Unit(String publisherId, int type, int slots, int slotFailures) {
            this.publisherId = publisherId;
            this.type = type;
            this.slots = slots;
            this.slotFailures = new AtomicInteger(slotFailures);
        }
    }

    private final HttpServer server;
    private final Map<String, Unit> units = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> tracked = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> analytics = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private volatile boolean refuseEvents;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/ad", this::answerAd);
        server.createContext("/track/", this::track);
        server.createContext("/ssp_mediation/", this::analytics);
        server.start();
    }

    /** The base address to give the SDK as dortanex.server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers an ad unit; slot requests fail (no content) as many times as slotFailures. */
    public void registerUnit(String publisherId, String unitId, int type, int slots, int slotFailures) {
        units.put(unitId, new Unit(publisherId, type, slots, slotFailures));
    }

    /** How often a tracker of this kind ("view", "click") was called. */
    public int tracked(String kind) {
        return count(tracked, kind);
    }

    /**
     * How often the SDK sent an analytics request of this kind ("register", "click", "show",
     * "event").
     */
    public int analyticsRequests(String kind) {
        return count(analytics, kind);
    }

    private static int count(Map<String, AtomicInteger> counts, String kind) {
        AtomicInteger count = counts.get(kind);
        return count == null ? 0 : count.get();
    }

    /** While set, analytics events are refused (the SDK then keeps them to send again). */
    public void refuseEvents(boolean refuse) {
        refuseEvents = refuse;
    }

    public int adRequests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void track(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/track/".length());
        tracked.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        reply(exchange, 200, "");
    }

    /** The SDK's analytics: mediation registrations, clicks, views ("show") and events. */
    private void analytics(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/ssp_mediation/".length());
        read(exchange);
        if (refuseEvents && kind.equals("event")) {
            reply(exchange, 503, "{}");
            return;
        }
        analytics.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        reply(exchange, 200, "{}");
    }

    private void answerAd(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            JSONObject request = new JSONObject(read(exchange));
            Unit unit = units.get(request.optString("unitID"));
            if (unit == null || !unit.publisherId.equals(request.optString("pubID"))) {
                reply(exchange, 200, error(unit == null ? 4 : 7,
                        unit == null ? "No content" : "Invalid application id"));
                return;
            }
            boolean slot = !request.optString("placement").isEmpty();
            if (slot && unit.slotFailures.getAndDecrement() > 0) {
                reply(exchange, 200, error(4, "No content"));
                return;
            }
            reply(exchange, 200, ad(request, unit, slot).toString());
        } catch (JSONException e) {
            reply(exchange, 400, error(1, "Bad request"));
        }
    }

    private JSONObject ad(JSONObject request, Unit unit, boolean slot) throws JSONException {
        String requestId = UUID.randomUUID().toString();
        String base = address() + "/track/";
        String app = request.optString("appName", request.optString("bundle"));
        JSONObject answer = new JSONObject()
                .put("requestID", requestId)
                .put("type", unit.type)
                .put("tracker", new JSONObject()
                        .put("view", base + "view?r=" + requestId)
                        .put("click", base + "click?r=" + requestId))
                .put("closeTimeout", 0)
                .put("advertiser", "Stand-in advertiser")
                .put("err", new JSONObject().put("id", 0));
        if (unit.type == 3) {
            answer.put("adm", "<video src=\"" + address() + "/video.mp4\"></video>")
                    .put("duration", 5000)
                    .put("companion", new JSONObject()
                            .put("adm", "<a href=\"https://example.org/\">More for " + app + "</a>")
                            .put("tracker", new JSONObject()
                                    .put("view", base + "companion-view?r=" + requestId)
                                    .put("click", base + "companion-click?r=" + requestId)));
        } else {
            answer.put("adm", "<a href=\"https://example.org/\">An ad for " + app + "</a>")
                    .put("count", slot ? 0 : unit.slots)
                    .put("autoCloseTimeout", 5000);
        }
        return answer;
    }

    private static String error(int id, String message) {
        return "{\"err\":{\"id\":" + id + ",\"message\":\"" + message + "\"}}";
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
