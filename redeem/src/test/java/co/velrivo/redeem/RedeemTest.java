/*
 * Before each test a local HTTP listener on a free port queues every request body and answers 204,
 * and metrics.properties in the temporary plug-ins folder points the plug-in at it; after each
 * test both the server and the listener stop. start(provider) builds the server with Vault,
 * registers null for the Permission service when provider is false, loads the plug-in and joins
 * Steve, so each test chooses its setup before loading.
 */
package co.velrivo.redeem;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Redeem on the stand-in server, its statistics sent to a listener on this machine. */
public class RedeemTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private HttpServer listener;
    private Server server;

    @Before
    public void listen() throws Exception {
        System.setOut(new PrintStream(out, true));
        // Port 0 lets the system pick a free port; getAddress reads the chosen one back for the
        // properties file.
        listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        listener.start();
        // Written before any plug-in loads, since Metrics reads this file in its constructor and
        // only creates it when it is missing.
        Files.writeString(folder.getRoot().toPath().resolve("metrics.properties"),
                "url=http://127.0.0.1:" + listener.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop();
        listener.stop(0);
    }

    private void start(boolean provider) throws Exception {
        server = new Server(folder.getRoot());
        server.addVault();
        if (!provider)
            server.getServicesManager().register(Permission.class, null);
        server.load(getClass().getClassLoader());
        server.console("join Steve");
    }

    private String run(String line) throws Exception {
        out.reset();
        server.console(line);
        return out.toString();
    }

    @Test
    public void redeemsAMatchingItemAndSendsStatistics() throws Exception {
        start(true);
        // Gives Steve a stack of 2 with a display name and DURABILITY at level 1; the redemption
        // below must leave 1 of them in his hand.
        run("give Steve 339 2 &9Redeemable DURABILITY:1");
        String result = run("as Steve /redeem");
        // The reward command is one that no plug-in registers, so the server answers the console
        // with Unknown command, which shows it ran as the console with Steve's name filled in.
        assertTrue(result.contains("[console] Unknown command: eco give Steve 500"));
        assertTrue(result.contains("You redeemed your item!"));
        Player steve = Bukkit.getOfflinePlayer("Steve");
        assertTrue(steve.hasPermission("some.permission.2"));
        assertEquals(1, steve.getItemInHand().getAmount());
        // poll waits up to 10 seconds because reports come from the metrics thread, not from this
        // one.
        assertTrue(reports.poll(10, TimeUnit.SECONDS).startsWith("plugin=Redeem&version=1.0"));
    }

    @Test
    public void refusesOtherItemsEmptyHandsAndTheConsole() throws Exception {
        start(true);
        assertTrue(run("as Steve /redeem").contains("Hold the item"));
        // Each item differs from the redeemable one in a single respect: another name, another
        // enchantment level, or no enchantment at all.
        for (String item : new String[] {"&9Other DURABILITY:1", "&9Redeemable DURABILITY:2", "&9Redeemable"}) {
            run("give Steve 339 1 " + item);
            assertTrue(item, run("as Steve /redeem").contains("This item can not be redeemed!"));
        }
        assertTrue(run("redeem").contains("Only players can redeem items!"));
    }

    @Test
    public void disablesItselfWithoutVaultsPermissions() throws Exception {
        start(false);
        assertFalse(Bukkit.getServer().getPluginManager().getPlugin("Redeem").isEnabled());
    }

    @Test
    public void reportsItemsWithoutRewardsAndGoesOn() throws Exception {
        StreamHandler log = new StreamHandler(out, new SimpleFormatter());
        Logger.getLogger("Redeem").addHandler(log);
        Path config = Files.createDirectories(folder.getRoot().toPath().resolve("Redeem")).resolve("config.yml");
        // The first load sees a section with no rewards; after a stop the second load sees an
        // empty rewards map. Each must be logged while the plug-in stays enabled.
        Files.writeString(config, "items:\n  1:\n    item-id: 339\n");
        start(true);
        server.stop();
        Files.writeString(config, "items:\n  2:\n    rewards: {}\n");
        start(true);
        // StreamHandler buffers its records, so it must be flushed before out is read.
        log.flush();
        assertTrue(out.toString().contains("There is no rewards section for item section id 1"));
        assertTrue(out.toString().contains("There is no rewards(commands, permissions) in the rewards section for id 2"));
        assertTrue(Bukkit.getServer().getPluginManager().getPlugin("Redeem").isEnabled());
    }
}
