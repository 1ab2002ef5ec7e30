/*
 * Stand-in for the wallpaper web service, on this machine. Given a folder whose subfolders are
 * subcategory ids holding image files, it answers:
 *   GET /subcategories/{id}      a JSON array of {id, name, img_path, thumb_path}, files in name order
 *   GET /images/{id}/{file}      the image file
 *   GET /thumbs/{id}/{file}      a PNG of the image scaled down to fit THUMB pixels
 * Run: java stubs/wallpaperservice/WallpaperService.java FOLDER [PORT]
 */
package wallpaperservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;

/**
 * A single HttpServer context sends every path to handle, which splits the path on "/" and picks a
 * route by segment count and name. An unmatched route, a missing folder or file, or an unreadable
 * image gives a 404 with no body. list builds the JSON by hand, numbers ids from 1 in sorted
 * order, and bases the URLs on the request's Host header.
 */
public class WallpaperService {
	static final int THUMB = 96;
	private final File root;
	private final HttpServer server;

	public WallpaperService(File root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getPath().split("/");
		File file = parts.length == 4 ? new File(new File(root, parts[2]), parts[3]) : null;
		byte[] body = null;
		try {
			if (parts.length == 3 && parts[1].equals("subcategories"))
				body = list(parts[2], "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
			else if (file != null && file.isFile() && parts[1].equals("images"))
				body = Files.readAllBytes(file.toPath());
			else if (file != null && file.isFile() && parts[1].equals("thumbs"))
				body = thumbnail(file);
		} catch (IOException ex) {
			body = null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private byte[] list(String subcategory, String base) {
		File[] files = new File(root, subcategory).listFiles(File::isFile);
		if (files == null)
			return null;
		Arrays.sort(files);
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < files.length; i++) {
			String name = quote(files[i].getName());
			String path = subcategory + "/" + files[i].getName();
			json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
					.append(",\"name\":").append(name)
					.append(",\"img_path\":").append(quote(base + "images/" + path))
					.append(",\"thumb_path\":").append(quote(base + "thumbs/" + path)).append("}");
		}
		return json.append("]").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static byte[] thumbnail(File f) throws IOException {
		BufferedImage image = ImageIO.read(f);
		if (image == null)
			throw new IOException("not an image: " + f);
		double scale = Math.min(1.0, (double) THUMB / Math.max(image.getWidth(), image.getHeight()));
		int w = Math.max(1, (int) (image.getWidth() * scale));
		int h = Math.max(1, (int) (image.getHeight() * scale));
		BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		thumb.createGraphics().drawImage(image, 0, 0, w, h, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(thumb, "png", out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
		new WallpaperService(new File(args[0]), port).start();
		System.out.println("Wallpaper service on http://localhost:" + port + "/, serving " + args[0]);
	}
}
