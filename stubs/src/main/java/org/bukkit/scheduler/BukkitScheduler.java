// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(Runnable task, long start, long period) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	/**
	 * Period 0 fails at tick; Bukkit treats it as 1.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	public void tick() {
		for (Task task : tasks) {
			if (tick >= task.start && (tick - task.start) % task.period == 0) {
				task.task.run();
			}
		}
		tick++;
	}
}
