// Stand-in for the app's backend: serves what api.RemoteApi asks for from a JSON data file, over the JDK HTTP server.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The data file holds "checkpoints" (the list as served) and "records": per entrance and date the
 * car and truck waits in seconds, one per hour from 00:00.
 */
public final class BackendServer {
    // The app's level thresholds in seconds: low below 1800, medium below 3600, high from there on.
    static final int LOW_WAITING_THRESHOLD = 1800;
    static final int HIGH_WAITING_THRESHOLD = 3600;
    private static final Pattern WAITINGS = Pattern.compile("/api/checkpoints/entrances/(\\d+)/waitings");
    private static final Pattern INTERVAL = Pattern.compile("(?:^|&)timeInterval=([012])(?:&|$)");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** Starts on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                Matcher waitings = WAITINGS.matcher(path);
                Matcher interval = INTERVAL.matcher(query == null ? "" : query);
                boolean list = path.equals("/api/checkpoints");
                if (!list && !(waitings.matches() && interval.find())) {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                    return;
                }
                Object body;
                try {
                    Map<?, ?> data = (Map<?, ?>) JSON.fromJson(Files.readString(dataFile));
                    body = list ? data.get("checkpoints")
                            : waitings((List<?>) data.get("records"), Long.parseLong(waitings.group(1)), Integer.parseInt(interval.group(1)));
                } catch (IOException | RuntimeException e) {
                    send(exchange, 500, "{\"error\":\"unreadable data\"}");
                    return;
                }
                send(exchange, 200, JSON.toJson(wholeNumbers(body)));
            }
        });
        server.start();
        return server;
    }

    /** The base URL the app takes as transitkpp.baseUrl. */
    public static String baseUrl(HttpServer server) {
        InetSocketAddress address = server.getAddress();
        return new okhttp3.HttpUrl.Builder().scheme("http").host(address.getAddress().getHostAddress())
                .port(address.getPort()).addPathSegment("api").addPathSegment("").build().toString();
    }

    /**
     * Interval 0 is the latest day in the data, 1 the weekdays and 2 the weekends: the waits are
     * averaged per hour of the day over the chosen days, dated by the latest of them.
     */
    static List<Object> waitings(List<?> records, long entranceId, int interval) {
        LocalDate latest = records.stream().map(r -> LocalDate.parse((String) ((Map<?, ?>) r).get("date")))
                .max(LocalDate::compareTo).orElse(null);
        List<Map<?, ?>> days = new ArrayList<>();
        for (Object item : records) {
            Map<?, ?> record = (Map<?, ?>) item;
            LocalDate date = LocalDate.parse((String) record.get("date"));
            boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
            if (((Number) record.get("entranceId")).longValue() == entranceId
                    && (interval == 0 ? date.equals(latest) : weekend == (interval == 2))) {
                days.add(record);
            }
        }
        List<Object> result = new ArrayList<>();
        LocalDate dated = days.stream().map(r -> LocalDate.parse((String) r.get("date"))).max(LocalDate::compareTo).orElse(null);
        for (int hour = 0; ; hour++) {
            Map<String, Object> car = average(days, "car", hour);
            Map<String, Object> truck = average(days, "truck", hour);
            if (car == null || truck == null) {
                return result;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("dateTime", dated.atTime(hour, 0).format(DATE_TIME));
            item.put("car", car);
            item.put("truck", truck);
            result.add(item);
        }
    }

    /** {level, wait} over the days that have a value at this hour; null when none has. */
    private static Map<String, Object> average(List<Map<?, ?>> days, String key, int hour) {
        double sum = 0;
        int count = 0;
        for (Map<?, ?> day : days) {
            List<?> waits = (List<?>) day.get(key);
            if (hour < waits.size()) {
                sum += ((Number) waits.get(hour)).doubleValue();
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        int wait = (int) Math.round(sum / count);
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("level", wait < LOW_WAITING_THRESHOLD ? "low" : wait < HIGH_WAITING_THRESHOLD ? "medium" : "high");
        time.put("wait", wait);
        return time;
    }

    /** Moshi reads every JSON number as a double; whole ones go back out as integers. */
    private static Object wholeNumbers(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> map.put(key, wholeNumbers(item)));
            return map;
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(BackendServer::wholeNumbers).collect(Collectors.toList());
        }
        return value instanceof Double && (Double) value % 1 == 0 ? (Object) ((Double) value).longValue() : value;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Arguments: port (0 for a free one) and the data file. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println(baseUrl(server));
    }
}
