// Stand-in for the water-quality web service at service.example, which can't be had here. It answers
// the app's two POSTs from stubs/water-data.tsv, read again for each request:
//   /safewater.asmx/city         the JSON array of all cities, each {"fld_city_id", "fld_city_name"};
//   /safewater.asmx/WaterResult  the JSON array of the tests of form field city (an id) on form field
//                                date (yyyy-MM-dd), each {"PP", "CP", "BP", "WATER_RESULT"}; with none,
//                                an empty body, which is not JSON.
// Start it from the project root with: java stubs/safewater/WaterService.java  (it listens on port 80)
package safewater;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class WaterService {

    static final Path DATA = Path.of("stubs", "water-data.tsv");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/safewater.asmx/city", exchange -> reply(exchange, cities()));
        server.createContext("/safewater.asmx/WaterResult", exchange -> {
            Map<String, String> form = form(exchange);
            reply(exchange, tests(form.get("city"), form.get("date")));
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(80);
        System.out.println("Water service stand-in listening on port 80, answering from " + DATA);
    }

    /** The data file's rows of one kind, split at tabs. */
    static List<String[]> rows(String kind) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA, UTF_8)) {
            String[] columns = line.split("\t");
            if (columns[0].equals(kind)) {
                rows.add(columns);
            }
        }
        return rows;
    }

    static String cities() throws IOException {
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (String[] city : rows("city")) {
            json.add(object("fld_city_id", city[1], "fld_city_name", city[2]));
        }
        return json.toString();
    }

    static String tests(String cityId, String date) throws IOException {
        StringJoiner json = new StringJoiner(",", "[", "]");
        json.setEmptyValue("");
        for (String[] test : rows("test")) {
            if (test[1].equals(cityId) && test[2].equals(date)) {
                json.add(object("PP", test[3], "CP", test[4], "BP", test[5], "WATER_RESULT", test[6]));
            }
        }
        return json.toString();
    }

    static String object(String... keysAndValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return json.toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
