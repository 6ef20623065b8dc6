package co.velrivo.redeem.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sends the plugin's name and version and the number of players online to the address in
 * plugins/metrics.properties, at once and then every 30 minutes, on a background thread.
 */
public class Metrics {

    private final static String
            defaultUrl = "http://mcstats.org/report";

    private final JavaPlugin plugin;
    private final URL url;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Metrics");
        thread.setDaemon(true);
        return thread;
    });

    public Metrics(JavaPlugin plugin) throws IOException {

        this.plugin = plugin;

        // Settings shared by the server's plugins, written with the default address when missing
        File file = new File(plugin.getDataFolder().getParentFile(), "metrics.properties");
        Properties settings = new Properties();

        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            }
        } else {
            settings.setProperty("url", defaultUrl);
            try (OutputStream out = new FileOutputStream(file)) {
                settings.store(out, "Address that plugin statistics are sent to");
            }
        }

        url = new URL(settings.getProperty("url", defaultUrl));
    }

    public void start() {

        executor.scheduleAtFixedRate(this::send, 0, 30, TimeUnit.MINUTES);

    }

    public void stop() {

        executor.shutdownNow();

    }

    private void send() {

        String report = "plugin=" + plugin.getDescription().getName()
                + "&version=" + plugin.getDescription().getVersion() + "&players=" + plugin.getServer().getOnlinePlayers().size();

        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
            con.getResponseCode();
            con.disconnect();
        } catch (IOException e) {
            // A failed send waits for the next one
            plugin.getLogger().warning("Could not send plugin statistics: " + e);
        }
    }
}
