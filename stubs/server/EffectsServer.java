package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the effects server (stubs/). Serves a folder on 127.0.0.1: GET
 * /getpath/video_maker/TAB/NAME answers the file NAME of the subfolder TAB, and GET
 * /getpath/video_maker/TAB/ answers that subfolder's effects as a JSON array of
 * {"gif_name": ..., "mov_name": ...}, pairing x.gif with x.mov.
 * Alone: java stubs/server/EffectsServer.java FOLDER PORT
 */
public class EffectsServer {

    private static final String PREFIX = "/getpath/video_maker/";

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(PREFIX.length()));
            byte[] body = file.isDirectory() ? list(file).getBytes(StandardCharsets.UTF_8)
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String list(File tab) {
        String[] names = tab.list();
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            String mov = name.replaceAll("\\.gif$", ".mov");
            if (name.endsWith(".gif") && new File(tab, mov).isFile()) {
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"gif_name\":\"").append(name).append("\",\"mov_name\":\"").append(mov).append("\"}");
            }
        }
        return json.append("]").toString();
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Effects server on http://127.0.0.1:" + args[1] + "/");
    }
}
