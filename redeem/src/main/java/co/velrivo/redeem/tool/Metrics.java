/*
 * The constructor creates the properties file on first use, reads it and fixes the report URL, so
 * it throws if the file can't be written or read. start schedules send on one daemon thread and
 * stop interrupts it. Each send posts key=value pairs joined by & and reads the response code; an
 * IOException is only logged, so it never cancels the periodic run.
 */
package co.velrivo.redeem.tool;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Sends the plugin's name, version and players online to the url of plugins/metrics.properties,
 * at once and then every 30 minutes, on a background thread.
 */
public class Metrics {

    private final JavaPlugin plugin;
    private final URL url;
    /**
     * A daemon thread lets the JVM exit even if stop is never called.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Metrics");
        thread.setDaemon(true);
        return thread;
    });

    public Metrics(JavaPlugin plugin) throws IOException {

        this.plugin = plugin;

        // resolveSibling puts the file beside the data folder, in the shared plug-ins folder: a
        // data folder plugins/Redeem gives plugins/metrics.properties.
        Path file = plugin.getDataFolder().toPath().resolveSibling("metrics.properties");
        Properties settings = new Properties();

        if (!Files.exists(file))
            Files.writeString(file, "url=http://mcstats.org/report\n");

        try (Reader in = Files.newBufferedReader(file)) {
            settings.load(in);
        }

        // A file without a url key gives null here, and the URL constructor then throws, so
        // construction fails.
        url = new URL(settings.getProperty("url"));
    }

    public void start() {

        executor.scheduleAtFixedRate(this::send, 0, 30, TimeUnit.MINUTES);

    }

    public void stop() {

        executor.shutdownNow();

    }

    private void send() {

        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(("plugin=" + plugin.getDescription().getName() + "&version=" + plugin.getDescription().getVersion()
                        + "&players=" + plugin.getServer().getOnlinePlayers().size()).getBytes());
            }
            // Reading the response code completes the request and waits for the reply; the status
            // itself is ignored.
            con.getResponseCode();
        } catch (IOException e) {
            plugin.getLogger().warning("Could not send plugin statistics: " + e);
        }
    }
}
