/*
 * Tests start the mod through the ModLoader stub and then check the city mod's static car list and
 * replaced structures. Each start resets that state, writes or deletes
 * config/TheLostCityCars.toml, then runs the loader with the given mod ids. The loader constructs
 * the mod and posts a Loading event for each config registered during construction. The city state
 * and the config file live across tests, so every check depends on the reset at the start of each
 * run.
 */
package org.torsarel.the_lost_city_and_dragns_valiant_vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import org.torsarel.the_lost_city.The_lost_city;

/** Starts the mod through the loader, as the game does; surefire runs it in target/, where the config is written. */
class The_lost_city_and_dragns_valiant_vehiclesTest {
    /**
     * Relative to the working directory, so it resolves under target/ when surefire runs.
     */
    private static final Path CONFIG = Path.of("config", "TheLostCityCars.toml");
    private static final List<String> STOCK_CARS = List.of("the_lost_city:car", "the_lost_city:car2", "the_lost_city:car3", "the_lost_city:car4", "the_lost_city:car5");

    /** Starts the mod with these mods present and StartFuel in its config, or with no config where startFuel is null. */
    private static void start(Integer startFuel, String... modIds) throws IOException {
        // Without this the static car list would keep the cars added by earlier starts.
        The_lost_city.reset();
        Files.createDirectories(CONFIG.getParent());
        // Deleting the file makes the API stub write a fresh file holding its defaults.
        if (startFuel == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, "StartFuel = " + startFuel + "\n");
        ModLoader.main(modIds);
    }

    /** The city holds the 32 vehicle cars, all "-50" ones or all plain ones. */
    private static void assertVehicleCars(boolean fifty) {
        // A count of 32 also shows that the five stock cars were removed.
        assertEquals(32, The_lost_city.cars.size());
        // The comparison with fifty picks the variant: with fifty false, any car ending in "-50"
        // fails.
        assertTrue(The_lost_city.cars.stream().allMatch(car -> car.startsWith("the_lost_city:valiant-vehicles_") && car.endsWith("-50") == fifty));
    }

    @Test
    void fiftyFuelWithRefueledSpawnsTheFiftyCarsAndSwapsTheGasStation() throws IOException {
        start(50, "torsarel_api", "the_lost_city", "refueled");
        assertVehicleCars(true);
        assertEquals(Map.of("the_lost_city:gas_station", "the_lost_city:gas_station_vv"), The_lost_city.replacedStructures);
    }

    @Test
    void otherFuelOrNoRefueledSpawnsThePlainCars() throws IOException {
        start(null, "torsarel_api", "the_lost_city");
        // The file now exists, written by the API stub with comment lines for each entry.
        assertTrue(Files.readString(CONFIG).contains("downloaded - false)\n"));
        assertVehicleCars(false);
        assertTrue(The_lost_city.replacedStructures.isEmpty());

        // StartFuel 50 alone is not enough without refueled.
        start(50, "torsarel_api", "the_lost_city");
        assertVehicleCars(false);

        // Refueled alone is not enough with fuel 0.
        start(0, "torsarel_api", "the_lost_city", "refueled");
        assertVehicleCars(false);
    }

    @Test
    void aMissingRequiredModStopsTheStartAndChangesNoCity() {
        Map<String, String[]> startsByDependencies = Map.of(
                "Torsarel API: false, TLC: true", new String[] {"the_lost_city", "refueled"},
                "Torsarel API: true, TLC: false", new String[] {"torsarel_api"});
        startsByDependencies.forEach((dependencies, modIds) -> {
            RuntimeException error = assertThrows(RuntimeException.class, () -> start(0, modIds));
            assertTrue(error.getMessage().contains("some dependencies are not loaded (dependencies: " + dependencies + ")"));
            // A failed start leaves the five stock cars that reset put back.
            assertEquals(STOCK_CARS, The_lost_city.cars);
        });
    }

    @Test
    void anotherModsConfigLoadingAddsNoCar() throws IOException {
        start(0, "torsarel_api", "the_lost_city");
        List<String> before = new ArrayList<>(The_lost_city.cars);
        // A Loading event for another mod's config on the same bus must not add cars again.
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(new ModConfig("the_lost_city")));
        assertEquals(before, The_lost_city.cars);
    }

    @Test
    void aNameThatNoConfigHoldsIsNotFound() throws IOException {
        start(0, "torsarel_api", "the_lost_city");
        RuntimeException error = assertThrows(RuntimeException.class, () -> The_lost_city_and_dragns_valiant_vehicles.getValueMethod("EndFuel"));
        assertTrue(error.getMessage().endsWith("variable the_lost_city_and_dragns_valiant_vehicles:EndFuel is not found."));
    }
}
