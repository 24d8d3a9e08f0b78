package com.vallera.theskywa;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** A small HTTP server on 127.0.0.1 for the tests: ICY radio streams, playlist files and error answers. */
public final class TestServer implements AutoCloseable {
	private final HttpServer server;
	private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

	public TestServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * An MP3 radio stream: icy-name, icy-br 128 and an ICY metadata block with StreamTitle after every
	 * 1024 bytes of (silent) audio. It ends after {@code bytes} audio bytes, or with 0 runs until the
	 * player hangs up (30 s at most).
	 */
	public TestServer stream(String path, String name, String title, int bytes) {
		return stream(path, name, title, bytes, false);
	}

	/** As {@link #stream}, but after its bytes the connection stays open and silent (30 s at most). */
	public TestServer stalling(String path, String name, String title, int bytes) {
		return stream(path, name, title, bytes, true);
	}

	/** The connections asked for on a path. */
	public int hits(String path) {
		AtomicInteger n = hits.get(path);
		return n == null ? 0 : n.get();
	}

	private TestServer stream(String path, String name, String title, int bytes, boolean hold) {
		hits.put(path, new AtomicInteger());
		server.createContext(path, ex -> {
			hits.get(path).incrementAndGet();
			ex.getResponseHeaders().add("Content-Type", "audio/mpeg");
			ex.getResponseHeaders().add("icy-name", name);
			ex.getResponseHeaders().add("icy-br", "128");
			ex.getResponseHeaders().add("icy-metaint", "1024");
			ex.sendResponseHeaders(200, 0);
			byte[] meta = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.ISO_8859_1);
			int blocks = (meta.length + 15) / 16;
			byte[] block = new byte[1 + blocks * 16];
			block[0] = (byte) blocks;
			System.arraycopy(meta, 0, block, 1, meta.length);
			long end = System.currentTimeMillis() + 30000;
			try (OutputStream out = ex.getResponseBody()) {
				for (int sent = 0; (bytes == 0 || sent < bytes) && System.currentTimeMillis() < end; sent += 1024) {
					out.write(new byte[1024]);
					out.write(block);
					out.flush();
					if (bytes == 0) Thread.sleep(50);
				}
				while (hold && System.currentTimeMillis() < end) Thread.sleep(50);
			} catch (IOException | InterruptedException e) {
				// the player hung up
			}
		});
		return this;
	}

	/** A plain answer, e.g. an m3u playlist. */
	public TestServer text(String path, String contentType, String body) {
		server.createContext(path, ex -> answer(ex, 200, contentType, body));
		return this;
	}

	/** An HTTP error answer. */
	public TestServer status(String path, int code) {
		server.createContext(path, ex -> answer(ex, code, "text/plain", "error"));
		return this;
	}

	private static void answer(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] data = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
