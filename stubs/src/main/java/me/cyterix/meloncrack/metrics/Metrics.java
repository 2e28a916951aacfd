// Stand-in for the metrics client: keeps the custom charts and logs their values instead of sending them.
package me.cyterix.meloncrack.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final List<AdvancedPie> charts = new ArrayList<AdvancedPie>();

	// Logs the charts' values a few seconds from now, then every 30 minutes.
	public Metrics(final JavaPlugin plugin) {
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				synchronized (charts) {
					for (AdvancedPie chart : charts) {
						plugin.getLogger().info("Metrics: " + chart.chartId + " " + chart.getValues(new HashMap<String, Integer>()));
					}
				}
			}
		}, 3000, 30 * 60 * 1000);
	}

	public void addCustomChart(AdvancedPie chart) {
		synchronized (charts) {
			charts.add(chart);
		}
	}

	public static abstract class AdvancedPie {

		private final String chartId;

		public AdvancedPie(String chartId) {
			this.chartId = chartId;
		}

		public abstract HashMap<String, Integer> getValues(HashMap<String, Integer> valueMap);

	}

}
