package co.velrivo.autofeed.event;

import co.velrivo.autofeed.Core;
import co.velrivo.autofeed.tool.ConfigManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HungerLoss implements Listener {

    private Core core;

    public HungerLoss(Core core) {

        this.core = core;

    }

    /**
     * Listed players never lose food: the change is cancelled and their level set to 20, the vanilla
     * maximum.
     */
    @EventHandler
    public void onHungerLoss(FoodLevelChangeEvent e) {

        if (e.getEntity() instanceof Player) {
            Player plr = (Player) e.getEntity();

            if (ConfigManager.contains(plr.getUniqueId())) {

                e.setCancelled(true);
                plr.setFoodLevel(20);

            }

        }

    }

}
