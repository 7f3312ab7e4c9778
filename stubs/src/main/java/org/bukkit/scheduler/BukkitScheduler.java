// Stand-in of the server API: runs the plug-in's tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	record Task(Runnable run, long at, long period) {
	}

	public final List<Task> tasks = new ArrayList<>();
	long tick;

	/**
	 * Returns no task handle, unlike Bukkit's, so a task cannot be cancelled alone.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable run, long delay) {
		tasks.add(new Task(run, tick + Math.max(delay, 1), 0));
	}

	public void runTaskTimer(JavaPlugin plugin, Runnable run, long delay, long period) {
		tasks.add(new Task(run, tick + Math.max(delay, 1), period));
	}

	public void tick() {
		tick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.at == tick && tasks.remove(t)) {
				t.run.run();
				if (t.period > 0) {
					tasks.add(new Task(t.run, tick + t.period, t.period));
				}
			}
		}
	}
}
