package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;

import android.content.Context;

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
	static final byte[] IMAGE = "picture-bytes".getBytes();

	HttpServer server;
	String base;
	final AtomicInteger requests = new AtomicInteger();
	Context context;
	ImageUtilities images;

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				requests.incrementAndGet();
				ex.sendResponseHeaders(200, IMAGE.length);
				ex.getResponseBody().write(IMAGE);
				ex.close();
			}
		});
		server.start();
		base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/pic/";
		context = RuntimeEnvironment.getApplication();
		images = new ImageUtilities(context);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private File waitForFile(String path) throws Exception {
		File f = new File(context.getFilesDir(), path);
		for (int i = 0; i < 500 && f.length() < IMAGE.length; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(path, f.length() >= IMAGE.length);
		return f;
	}

	private String head(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), 0, IMAGE.length);
	}

	@Test
	public void downloadsIntoFolderOfItsKind() throws Exception {
		images.downloadIfMissing(base + "1", "1001", true);
		images.downloadIfMissing(base + "2", "1002", false);
		assertEquals("picture-bytes", head(waitForFile("fbimages/1001.jpg")));
		assertEquals("picture-bytes", head(waitForFile("smallimages/1002.jpg")));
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
		waitForFile("smallimages/8.jpg");
		assertEquals(1, requests.get());
		assertEquals("old", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void nonHttpUrlWritesNothing() throws Exception {
		File source = new File(context.getFilesDir(), "source.jpg");
		Files.write(source.toPath(), IMAGE);
		new File(context.getFilesDir(), "fbimages").mkdirs();
		images.downLoadImageFromUrl(source.toURI().toString(), "9", "fbimages");
		assertFalse(new File(context.getFilesDir(), "fbimages/9.jpg").exists());
	}
}
