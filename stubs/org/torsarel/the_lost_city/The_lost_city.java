// Stand-in of the city mod: the car structures that its cities spawn, and the structures it builds as others.
package org.torsarel.the_lost_city;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

public class The_lost_city {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final List<String> cars = new ArrayList<>();
    public static final Map<String, String> replacedStructures = new HashMap<>();

    static {
        reset();
    }

    /** Back to the city mod's own five cars and no replaced structure. */
    public static void reset() {
        cars.clear();
        cars.addAll(List.of("the_lost_city:car", "the_lost_city:car2", "the_lost_city:car3", "the_lost_city:car4", "the_lost_city:car5"));
        replacedStructures.clear();
    }

    public static void deleteCarFromCity(String id) {
        cars.remove(id);
        LOGGER.info("car removed from cities: " + id);
    }

    public static void addCarToCity(String id) {
        cars.add(id);
        LOGGER.info("car added to cities: " + id);
    }

    public static void replaceStructure(String from, String to) {
        replacedStructures.put(from, to);
        LOGGER.info("structure " + from + " is built as " + to);
    }
}
