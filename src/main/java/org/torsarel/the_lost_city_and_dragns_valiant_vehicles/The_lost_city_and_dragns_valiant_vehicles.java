/*
 * Forge mod entry point that, when Torsarel API and The Lost City are both loaded, removes five of
 * The Lost City's car entries and registers Valiant Vehicles cars for its cities instead. The
 * constructor checks the dependencies, finds the API's getValue method by reflection, creates a
 * config through Torsarel API and subscribes onConfigLoad. When this mod's config loads, setCars
 * reads StartFuel through getValueMethod and picks the car list. The static fields hold the state
 * these steps share, so getValue must be set by the constructor before getValueMethod runs.
 */
package org.torsarel.the_lost_city_and_dragns_valiant_vehicles;

import com.mojang.logging.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.torsarel.torsarel_api.Torsarel_api;
import org.torsarel.torsarel_api.torsarel_api_main;
import org.torsarel.the_lost_city.The_lost_city;
import org.slf4j.Logger;

/** Main class of the mod
 * <p>
 * description: allowed spawning Valiant Vehicles in The Lost City by using Torsarel API
 */
@Mod(The_lost_city_and_dragns_valiant_vehicles.MODID)
public class The_lost_city_and_dragns_valiant_vehicles {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "the_lost_city_and_dragns_valiant_vehicles";
    private static final Logger LOGGER = LogUtils.getLogger();
    public static boolean debugMode = false;
    /**
     * Object returned by Torsarel_api.getAPI(); only its runtime class is used, to find the
     * getValue method.
     */
    public static Object TorsarelAPInstance = null;
    /**
     * Reflective handle set in the constructor and invoked by getValueMethod; it stays null until
     * then, so invoking it earlier throws NullPointerException.
     */
    public static Method getValue = null;
    public static Method addCarToCity = null;
    /**
     * True when a mod with id "refueled" is loaded; setCars uses it to choose the gas station and
     * the car variants, and createConfig prints it in the StartFuel comment.
     */
    public static boolean fueledPlugin = false;
    /**
     * Last StartFuel value read by setCars.
     */
    public static int fuel = 0;

    public The_lost_city_and_dragns_valiant_vehicles() {
        // Both flags feed the log line and the branch below, which rejects the mod unless both are
        // true.
        boolean torsarelAPILoaded = ModList.get().isLoaded("torsarel_api");
        boolean TLCLoaded = ModList.get().isLoaded("the_lost_city");
        LOGGER.info("[TLC Valiant Vehicles] starting mod... (dependencies: Torsarel API: " + torsarelAPILoaded + ", TLC: " + TLCLoaded + ").");
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.get();
        IEventBus bus = context.getModEventBus();

        // Set before createConfig runs, because the StartFuel config comment embeds this flag.
        fueledPlugin = ModList.get().isLoaded("refueled");

        if (torsarelAPILoaded && TLCLoaded) {
            LOGGER.info("[TLC Valiant Vehicles] mod torsarel_api is founded. access to API...");
            TorsarelAPInstance = Torsarel_api.getAPI();
            try {
                // getMethod only finds public methods; a NoSuchMethodException here, like any
                // failure from the deletions below, is wrapped in a RuntimeException and stops mod
                // construction.
                getValue        = TorsarelAPInstance.getClass().getMethod("getValue", String.class);
                // Removes these five The Lost City car ids before setCars adds the Valiant
                // Vehicles entries.
                The_lost_city.deleteCarFromCity("the_lost_city:car" );
                The_lost_city.deleteCarFromCity("the_lost_city:car2");
                The_lost_city.deleteCarFromCity("the_lost_city:car3");
                The_lost_city.deleteCarFromCity("the_lost_city:car4");
                The_lost_city.deleteCarFromCity("the_lost_city:car5");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The config must exist before the listener can receive its Loading event, so it is
            // created first.
            createConfig();
            MinecraftForge.EVENT_BUS.register(this);
            // onConfigLoad is added as a listener on the mod event bus, which carries
            // ModConfigEvent.Loading.
            bus.addListener(this::onConfigLoad);
        } else {
            // Both Torsarel API and The Lost City are required; without either, mod construction
            // fails here instead of running with half its hooks.
            throw new RuntimeException("[TLC Valiant Vehicles] error: some dependencies are not loaded (dependencies: Torsarel API: " + torsarelAPILoaded + ", TLC: " + TLCLoaded + ").");
        }
    }

    /**
     * Registers one of two lists of 32 car ids, chosen by StartFuel and the refueled flag. The
     * (int) cast needs the config value to be an Integer; any other type throws
     * ClassCastException.
     */
    public static void setCars() {
        fuel = (int)getValueMethod("StartFuel");

        LOGGER.info("[TLC Valiant Vehicles] fuel: " + fuel + " (returned " + fuel + ", useFuel:" + fueledPlugin + ")");

        // The gas station swap depends only on the refueled mod being present, not on the fuel
        // value.
        if (fueledPlugin) The_lost_city.replaceStructure("the_lost_city:gas_station", "the_lost_city:gas_station_vv");

        // Only the exact value 50 with refueled loaded picks the "-50" variants. For example,
        // StartFuel 50 without refueled, or StartFuel 51 (allowed by the config maximum) with
        // refueled, both fall to the plain list.
        if (fuel == 50 && fueledPlugin) {
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-yellow-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-black-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-blue-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-brown-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-cyan-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-gray-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-green-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-light-blue-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-light-gray-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-lime-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-magenta-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-orange-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-pink-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-purple-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-red-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-white-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-yellow-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-black-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-blue-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-brown-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-cyan-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-gray-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-green-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-light-blue-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-light-gray-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-lime-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-magenta-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-orange-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-pink-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-purple-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-red-50");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-white-50");
        } else {
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-black");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-blue");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-brown");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-cyan");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-gray");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-green");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-light-blue");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-light-gray");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-lime");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-magenta");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-orange");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-pink");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-purple");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-red");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-white");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_classic-car-yellow");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-black");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-blue");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-brown");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-cyan");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-gray");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-green");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-light-blue");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-light-gray");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-lime");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-magenta");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-orange");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-pink");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-purple");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-red");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-white");
            The_lost_city.addCarToCity("the_lost_city:valiant-vehicles_pickup-truck-yellow");
        }
    }

    /**
     * The method is annotated and also added by reference on the mod bus; only the mod-bus
     * listener receives ModConfigEvent.Loading.
     */
    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent.Loading event) {
        // This uses Torsarel API's debug switch, not this class's debugMode field.
        if (torsarel_api_main.isDebugMode()) LOGGER.info("[TLC Valiant Vehicles] onConfigLoad for " + event);
        // Loading events for other mods' configs pass through this listener too, so only this
        // mod's config triggers setCars.
        if (event.getConfig().getModId().equals(MODID)) {
            setCars();
        }
    }

    /**
     * Builds the parameter map for StartFuel and hands it to Torsarel API, which creates a config
     * named "TheLostCityCars" under MODID.
     */
    public void createConfig() {
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.get();
        // LinkedHashMap keeps the entries in insertion order when passed to Torsarel API.
        Map<String, List<Object>> configParams = new LinkedHashMap<>();
        // The value list is read by position: Integer type, comment text, default 0, minimum 0,
        // maximum 51. The %s is filled with true or false from fueledPlugin, so the comment shows
        // whether refueled was detected.
        configParams.put("StartFuel",     // type, comment, default, min, max
                Arrays.asList(Integer.class,    "Amount of fuel in cars (only: 0 or 50 and with 'DragN's VV: Refueled' mod, downloaded - %s)".formatted(fueledPlugin), 0, 0, 51)
        );
        // Controlled by this class's own debugMode flag, which is false unless set.
        if (debugMode) LOGGER.info("[TLC Valiant Vehicles] config params list: " + configParams);
        // The mod's loading context is passed along so Torsarel API can register the config for
        // this mod.
        torsarel_api_main.createConfig(MODID, "TheLostCityCars", context, configParams);
    }
    /**
     * Shortcut that reads the variable under this mod's own id.
     */
    public static Object getValueMethod(String varName) {
        return getValueMethod(varName, MODID);
    }
    /**
     * Builds the key as modID + ":" + varName. For example, StartFuel becomes
     * "the_lost_city_and_dragns_valiant_vehicles:StartFuel", and that key is passed as the single
     * String argument of getValue.
     */
    public static Object getValueMethod(String varName, String modID) {
        try {
            return  getValue.invoke("torsarel_api", modID+":"+varName);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Any access or invocation error is rethrown with this message naming the key; the
            // original exception is not attached as the cause.
            throw new RuntimeException("[TLC Valiant Vehicles] error: variable " + modID + ":" + varName + " is not found.");
        }
    }
}
