// Stand-in of the reporting service, for trying the module on this machine:
//   java stubs/ReportingServer.java PORT PROJECT_ID
// Listens on 127.0.0.1, prints each POST's site, project and SDK-version headers and its JSON body,
// and answers 200 when the body's metadata.projectId is PROJECT_ID, 403 for any other project.

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class ReportingServer {
    public static void main(String[] args) throws Exception {
        Pattern project = Pattern.compile(
                "\"metadata\"\\s*:\\s*\\{[^}]*\"projectId\"\\s*:\\s*\"" + Pattern.quote(args[1]) + "\"");
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            var headers = exchange.getRequestHeaders();
            System.out.println(exchange.getRequestMethod() + " site=" + headers.getFirst("X-Site-Id")
                    + " project=" + headers.getFirst("X-Project-Id")
                    + " sdk=" + headers.getFirst("X-Sdk-Version") + "\n" + body);
            boolean known = exchange.getRequestMethod().equals("POST") && project.matcher(body).find();
            exchange.sendResponseHeaders(known ? 200 : 403, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Reporting stand-in on http://127.0.0.1:" + args[0]);
    }
}
