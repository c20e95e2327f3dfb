// Stand-in for the app's wallpaper server (its backend, which can't be had): a small HTTP server on
// this machine. GET /wallpapers.json gives the list file with {SERVER} replaced by the address the
// client used; GET /slike/NAME?sirina=N gives that image as a JPEG scaled to N pixels wide.
// Run: java stubs/server/WallpaperServer.java [port]   (8089 by default; 0 takes a free port)
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class WallpaperServer {

	private final HttpServer server;
	private final Path lista;
	private final Path slike;

	public WallpaperServer(int port, Path lista, Path slike) throws IOException {
		this.lista = lista;
		this.slike = slike;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wallpapers.json", this::posaljiListu);
		server.createContext("/slike/", this::posaljiSliku);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void posaljiListu(HttpExchange ex) throws IOException {
		String adresa = "http://" + ex.getRequestHeaders().getFirst("Host");
		String json = Files.readString(lista, StandardCharsets.UTF_8).replace("{SERVER}", adresa);
		odgovori(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private void posaljiSliku(HttpExchange ex) throws IOException {
		String ime = ex.getRequestURI().getPath().substring("/slike/".length());
		Path fajl = slike.resolve(ime).normalize();
		if (!fajl.startsWith(slike) || !Files.isRegularFile(fajl)) {
			odgovori(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		BufferedImage izvor = ImageIO.read(fajl.toFile());
		int sirina = izvor.getWidth();
		String upit = ex.getRequestURI().getQuery();
		if (upit != null && upit.startsWith("sirina="))
			sirina = Integer.parseInt(upit.substring("sirina=".length()));
		int visina = Math.max(1, Math.round(izvor.getHeight() * (float) sirina / izvor.getWidth()));
		BufferedImage slika = new BufferedImage(sirina, visina, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = slika.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(izvor, 0, 0, sirina, visina, null);
		g.dispose();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(slika, "jpg", jpeg);
		odgovori(ex, 200, "image/jpeg", jpeg.toByteArray());
	}

	private static void odgovori(HttpExchange ex, int status, String tip, byte[] telo) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tip);
		ex.sendResponseHeaders(status, telo.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(telo);
		}
	}

	public static void main(String[] args) throws IOException {
		Path podaci = Paths.get(System.getProperty("podaci", "stubs/server/data")).toAbsolutePath();
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		WallpaperServer s = new WallpaperServer(port, podaci.resolve("wallpapers.json"), podaci.resolve("slike"));
		System.out.println("Wallpaper server on http://localhost:" + s.port() + "/wallpapers.json");
	}
}
