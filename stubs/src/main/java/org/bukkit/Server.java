// Stand-in for the Bukkit server, with Vault's stand-in, plug-ins loaded from their plugin.yml, and
// the host's part played from console lines on standard input (see README.md); also the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private final File pluginsFolder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public static void main(String[] jars) throws Exception {
        Server server = new Server(new File("plugins"));
        server.addVault();
        for (String jar : jars)
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}));
        System.out.println("Ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.console(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** Loads and enables the plug-in of the loader's plugin.yml. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(pluginsFolder, name), loader);
        for (String command : ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet())
            commands.put(command, new Command(plugin));
        pluginManager.enablePlugin(plugin);
    }

    /** A plug-in named Vault and its Permission service. */
    public void addVault() {
        JavaPlugin vault = new JavaPlugin();
        vault.init(this, new PluginDescriptionFile("Vault", "stand-in"), new File(pluginsFolder, "Vault"), null);
        servicesManager.register(Permission.class, new Permission());
        pluginManager.enablePlugin(vault);
    }

    public void stop() {
        pluginManager.disablePlugins();
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Player player = players.get(words.length > 1 ? words[1] : "");
        String playerLine = line.replaceFirst("\\S+ \\S+ /?", "");
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(this, words[1], line.endsWith(" op")));
            case "as" -> player.performCommand(playerLine);
            case "tab" -> {
                String[] args = playerLine.split(" ", -1);
                System.out.println(commands.get(args[0]).tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length)));
            }
            case "give" -> {
                ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(words[2])), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                ItemMeta meta = item.getItemMeta();
                for (int i = 4; i < words.length; i++) {
                    String[] enchantment = words[i].split(":");
                    if (enchantment.length == 2)
                        meta.addEnchant(Enchantment.getByName(enchantment[0]), Integer.parseInt(enchantment[1]), true);
                    else
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', words[i]));
                }
                item.setItemMeta(meta);
                player.setItemInHand(item);
            }
            case "hunger" -> {
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, player.foodLevel - 1);
                pluginManager.callEvent(event);
                if (!event.isCancelled())
                    player.setFoodLevel(event.getFoodLevel());
                System.out.println("cancelled: " + event.isCancelled() + ", food level: " + player.foodLevel);
            }
            default -> dispatchCommand(this, line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = commands.get(words[0].toLowerCase());
        // A disabled plug-in's command is reported as unknown here, whereas Bukkit's PluginCommand
        // throws a CommandException for it.
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command: " + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public CommandSender getConsoleSender() {
        return this;
    }

    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }

    public boolean hasPermission(String permission) {
        // Always true here; Bukkit treats its console as an op, so a permission whose default is
        // false still fails for it.
        return true;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getOfflinePlayer(String name) {
        // An unknown name gives a new Player with no permissions that is never stored, so changes
        // to it are lost; Bukkit returns an OfflinePlayer.
        return players.getOrDefault(name, new Player(this, name, false));
    }
}
