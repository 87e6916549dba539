// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;

/** Starts the server in the working folder: console lines from stdin, 20 ticks a second. */
public class Main {

	public static void main(String[] args) throws InterruptedException {
		Server server = new Server();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		reader.setDaemon(true);
		reader.start();
		while (server.isRunning()) {
			long next = System.currentTimeMillis() + 50;
			for (String line; server.isRunning() && (line = lines.poll()) != null;) {
				server.console(line);
			}
			server.tick(1);
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
