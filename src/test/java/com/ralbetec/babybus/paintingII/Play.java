/*
 * Starts a ServiceServer on the update URL's port that reports play.newestVersion (2 by default)
 * and a download address on the same host, then builds the GameDriver from the play.* system
 * properties. The script named by play.script is then read one line at a time. Each line is a
 * command word followed by arguments split on whitespace: down, move, up and tap take game x and
 * y, wait takes seconds, and pause and resume drive the activity. Only lines that run print ">
 * line" and then the screen.
 */
package com.ralbetec.babybus.paintingII;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ServiceServer;

/**
 * The start: Robolectric hosts Main, and a script of touches and waits plays it, printing the screen after
 * each line. mvn -q test -Dtest=Play -Dplay.script=FILE [-Dplay.width=800 -Dplay.height=480 -Dplay.launchFlag=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Uri update = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.update_url));
		ServiceServer server = new ServiceServer(update.getPort(), Integer.getInteger("play.newestVersion", 2),
				update.buildUpon().path("/download").toString());
		server.start();
		GameDriver game = new GameDriver(Integer.getInteger("play.width", 800), Integer.getInteger("play.height", 480),
				Boolean.getBoolean("play.launchFlag"));
		System.out.println("> start\n" + game.screen());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			// A blank line trims to "" and splits into [""], so it falls to the default case.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "down": game.down(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "move": game.move(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "up": game.up(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "wait": game.waitFor(Float.parseFloat(w[1])); break;
			case "pause": game.controller.pause(); break;
			case "resume": game.controller.resume(); break;
			// Any other first word skips the line without printing a screen.
			default: continue;
			}
			System.out.println("> " + line.trim() + "\n" + game.screen());
		}
		server.stop();
	}
}
