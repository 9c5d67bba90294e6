// Replacement of the studio's web site: a small JDK HTTP server that computes each answer from the
// asking package (query parameter "package") and its data folder (stubs/site/data, or -Dstudio.site.data=<dir>).
// Start: java stubs/site/StudioSite.java [port] (default 8099); apps reach it through their http proxy settings.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

public class StudioSite {
    static final String PROMOTIONS = "/apps/tools/promotions/";
    static final String[] INFOS = {"version", "mandatory", "title", "message", "autoPromotionActive", "similarAppActive",
            "maxClosedAutoPromotion", "maxDisplaysAutoPromotion", "maxDisplaysSimilarApp", "maxClosedSimilarApp"};

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Studio site on port " + server.getAddress().getPort() + ", data " + dataDir().getAbsolutePath());
    }

    /** Port 0 takes any free port (see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StudioSite::handle);
        server.start();
        return server;
    }

    static File dataDir() {
        return new File(System.getProperty("studio.site.data", "stubs/site/data"));
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String pkg = param(exchange.getRequestURI().getRawQuery(), "package");
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Properties data = new Properties();
        try (FileReader reader = new FileReader(new File(dataDir(), "apps.properties"))) {
            data.load(reader);
        }
        List<String> apps = list(data.getProperty("apps"));
        boolean known = apps.contains(pkg);
        byte[] body = null;
        String type = "application/json";
        if (path.equals(PROMOTIONS + "checkAutoPromotion.php")) {
            List<String> promoted = new ArrayList<>();
            if (known)
                promoted.addAll(apps);
            promoted.remove(pkg);
            promoted.sort(Comparator.comparingInt(p -> Integer.parseInt(value(data, p, "priority"))));
            body = appList(data, host, promoted);
        } else if (path.equals(PROMOTIONS + "checkSimilarApps.php")) {
            body = appList(data, host, known ? list(value(data, pkg, "similar")) : new ArrayList<>());
        } else if (path.equals("/apps/tools/infos/getAppInfos.php") && known) {
            StringBuilder json = new StringBuilder("{\"package\":" + quote(pkg));
            for (String field : INFOS)
                json.append(",").append(quote(field)).append(":").append(quote(value(data, pkg, field)));
            body = json.append("}").toString().getBytes("UTF-8");
        } else if (path.matches(PROMOTIONS + "(webviews|icons|banners)/[\\w.-]+")) {
            File file = new File(dataDir(), path.substring(PROMOTIONS.length()));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".html") ? "text/html" : "image/png";
            }
        }
        int code = body == null ? 404 : 200;
        if (body == null) {
            body = "<html><head><title>Not Found</title></head><body>Not Found</body></html>".getBytes("UTF-8");
            type = "text/html";
        }
        System.out.println(code + " " + exchange.getRequestURI());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The apps' objects: their package, priority, display-only flag and the URLs of their files on this host. */
    static byte[] appList(Properties data, String host, List<String> packages) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String p : packages) {
            json.append(json.length() > 1 ? "," : "").append("{\"associatedUrlOrPackage\":").append(quote(p))
                    .append(",\"urlPopup\":").append(quote(host + PROMOTIONS + "webviews/" + p + ".html"))
                    .append(",\"urlIcon\":").append(quote(host + PROMOTIONS + "icons/" + p + ".png"))
                    .append(",\"urlBanner\":").append(quote(host + PROMOTIONS + "banners/" + p + ".png"))
                    .append(",\"priority\":").append(quote(value(data, p, "priority")))
                    .append(",\"displayOnly\":").append(quote(value(data, p, "displayOnly"))).append("}");
        }
        return json.append("]").toString().getBytes("UTF-8");
    }

    /** The app's own value of a field, else the default one. */
    static String value(Properties data, String pkg, String field) {
        return data.getProperty(pkg + "." + field, data.getProperty("default." + field, ""));
    }

    static List<String> list(String commaSeparated) {
        return new ArrayList<>(commaSeparated == null || commaSeparated.isEmpty() ? Arrays.<String>asList() : Arrays.asList(commaSeparated.split(",")));
    }

    static String param(String query, String name) throws IOException {
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.startsWith(name + "="))
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return null;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
