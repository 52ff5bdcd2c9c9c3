/*
 * Tests ImageUtilities against a local HTTP server on the loopback address. The server answers
 * every path with the same PNG, or 404 when the path ends in "missing", and counts each request.
 * Downloads flagged true are expected under fbimages and those flagged false under smallimages,
 * each saved as id plus ".jpg". An image already on disk must not be fetched again. The downloads
 * queue on AsyncTask's serial executor, so each test calls awaitDownloads before it looks at files
 * or the request count.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilitiesTest {
	static final File IMAGE = new File("stubs/gameserver/data/assets/pause_ad.png");

	HttpServer server;
	String base;
	final AtomicInteger requests = new AtomicInteger();
	Context context;
	ImageUtilities images;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system choose a free port, which is read back when base is built; a
		// backlog of 0 takes the default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				requests.incrementAndGet();
				byte[] image = Files.readAllBytes(IMAGE.toPath());
				boolean missing = ex.getRequestURI().getPath().endsWith("missing");
				// A response length of -1 tells HttpServer there is no body, so the 404 reply
				// carries only headers.
				ex.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : image.length);
				ex.getResponseBody().write(missing ? new byte[0] : image);
				ex.close();
			}
		});
		server.start();
		// Every URL under base reaches the one handler; the tail ("1", "7", "missing") matters
		// only for the 404 check.
		base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/pic/";
		context = RuntimeEnvironment.getApplication();
		images = new ImageUtilities(context);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Waits until the queued downloads are through: they run one after another on AsyncTask's serial executor. */
	private void awaitDownloads() throws Exception {
		final boolean[] through = {false};
		// The marker task joins the same serial queue behind the downloads already queued, so the
		// flag turns true only after they have all run. The loop gives it up to 500 × 20 ms,
		// idling the main looper so work posted back can run.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> through[0] = true);
		for (int i = 0; i < 500 && !through[0]; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(through[0]);
	}

	/** How many PNG images the saved file holds: each ends with an IEND chunk. */
	private int pngImages(String path) throws IOException {
		byte[] bytes = Files.readAllBytes(new File(context.getFilesDir(), path).toPath());
		// Splitting with limit -1 keeps the trailing empty part, so a file ending in IEND still
		// counts: one image gives 2 parts, two joined images give 3, hence length minus one.
		// ISO-8859-1 maps each byte to one char, so the marker is matched byte for byte.
		return new String(bytes, "ISO-8859-1").split("IEND", -1).length - 1;
	}

	@Test
	public void downloadsIntoFolderOfItsKind() throws Exception {
		images.downloadIfMissing(base + "1", "1001", true);
		images.downloadIfMissing(base + "2", "1002", false);
		awaitDownloads();
		assertEquals(1, pngImages("fbimages/1001.jpg"));
		assertEquals(1, pngImages("smallimages/1002.jpg"));
		// Exactly two requests show that each call fetched once.
		assertEquals(2, requests.get());
	}

	@Test
	public void cachedImageSkipsDownload() throws Exception {
		File cached = new File(context.getFilesDir(), "smallimages/7.jpg");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), "old".getBytes());
		images.downloadIfMissing(base + "7", "7", false);
		// tasks run one after another: once 8 is in, 7 would have been fetched too
		images.downloadIfMissing(base + "8", "8", false);
		awaitDownloads();
		assertTrue(new File(context.getFilesDir(), "smallimages/8.jpg").exists());
		// Only image 8 was fetched, and the unchanged "old" content shows the cached file for 7
		// was neither requested nor overwritten.
		assertEquals(1, requests.get());
		assertEquals("old", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void nonHttpUrlOrRefusedDownloadWritesNothing() throws Exception {
		File source = new File(context.getFilesDir(), "source.jpg");
		Files.copy(IMAGE.toPath(), source.toPath());
		new File(context.getFilesDir(), "fbimages").mkdirs();
		// A file: URL goes straight to the download method. The folder exists beforehand, so a
		// missing 9.jpg cannot come from a missing directory.
		images.downLoadImageFromUrl(source.toURI().toString(), "9", "fbimages");
		assertFalse(new File(context.getFilesDir(), "fbimages/9.jpg").exists());

		// The server replies 404 for this path, and no file may be left behind.
		images.downloadIfMissing(base + "missing", "5", false);
		awaitDownloads();
		assertFalse(new File(context.getFilesDir(), "smallimages/5.jpg").exists());
	}
}
