// Stand-in for the promoted-apps server: serves the files of stubs/feed on 127.0.0.1 port 80, and a
// 404 for a file it lacks. stubs/hosts points apps.example at this machine for the test JVM.
package feedstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

	static final Path ROOT = Paths.get("stubs", "feed").toAbsolutePath().normalize();

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
