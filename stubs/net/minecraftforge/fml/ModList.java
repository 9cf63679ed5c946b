// Stand-in of Forge's ModList: the mod ids that the loader was started with.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    static ModList current;
    private final Set<String> modIds;

    ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    public static ModList get() {
        return current;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
