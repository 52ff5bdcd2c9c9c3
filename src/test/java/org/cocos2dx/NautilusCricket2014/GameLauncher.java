package org.cocos2dx.NautilusCricket2014;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): launches the game's main activity under Robolectric with the
 * stand-in game server running, lets it fetch its ads for a few seconds, and prints the log.
 * Run with: mvn test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		GameServer server = new GameServer(new File("stubs/gameserver/data/config.json"),
				new File("stubs/gameserver/data/assets"));
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
		try {
			ActivityController<NautilusCricket2014> game = Robolectric.buildActivity(NautilusCricket2014.class).setup();
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			game.pause().stop().destroy();
		} finally {
			server.stop();
		}
	}
}
