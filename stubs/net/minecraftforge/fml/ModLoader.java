// Stand-in of the game's mod loader: starts the mod as the game would, with the other mods' ids as arguments.
package net.minecraftforge.fml;

import java.util.Set;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.torsarel.the_lost_city_and_dragns_valiant_vehicles.The_lost_city_and_dragns_valiant_vehicles;

public class ModLoader {
    public static void main(String[] modIds) {
        ModList.current = new ModList(Set.of(modIds));
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        new The_lost_city_and_dragns_valiant_vehicles();
        for (ModConfig config : context.getConfigs()) {
            context.getModEventBus().post(new ModConfigEvent.Loading(config));
        }
    }
}
