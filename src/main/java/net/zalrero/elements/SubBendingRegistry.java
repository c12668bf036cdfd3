/*
 * Holds three built-in sub-bending types and an id-keyed lookup over them. The constants exist
 * from class load, but values() and get() see them only after register() has put each one into the
 * map under its id. The map keeps insertion order, so values() yields ice, lava, combustion. For
 * combustion, the route names match the four top-level ability upgrades in CombustionElement's
 * tree.
 */
package net.zalrero.elements;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.zalrero.ZalreRo;

public final class SubBendingRegistry {
    /**
     * Arguments follow SubBendingType's component order: id, parent element, element name,
     * translation key, two colors, route names.
     */
    public static final SubBendingType ICE = new SubBendingType(
        "ice",
        "Water",
        "Ice",
        "sub_bending.zalrero.ice",
        0xBDEFFF,
        0x3E9FD6,
        new String[] {"iceShard", "iceWall", "iceGauntlet", "icePrison"}
    );
    public static final SubBendingType LAVA = new SubBendingType(
        "lava",
        "Earth",
        "Lava",
        "sub_bending.zalrero.lava",
        0xFF6A1A,
        0x5A260A,
        new String[] {"lavaFist", "lavaHound", "lavaClones", "lavaBurst"}
    );
    public static final SubBendingType COMBUSTION = new SubBendingType(
        "combustion",
        "Fire",
        "Combustion",
        "sub_bending.zalrero.combustion",
        0xFFE06A,
        0x642D55,
        new String[] {"combustionBeam", "shockwaveBurst", "volatileMark", "cataclysmZone"}
    );

    /**
     * Static and filled only by register(); a repeated id replaces the earlier entry, so calling
     * register() twice still leaves three.
     */
    private static final Map<String, SubBendingType> SUB_BENDINGS = new LinkedHashMap<>();

    private SubBendingRegistry() {
    }

    public static void register() {
        register(ICE);
        register(LAVA);
        register(COMBUSTION);
        ZalreRo.LOGGER.info("Registered {} sub-bending types", SUB_BENDINGS.size());
    }

    public static Collection<SubBendingType> values() {
        // Returns a read-only view rather than a copy, so later additions show through; it is
        // empty before register() runs.
        return Collections.unmodifiableCollection(SUB_BENDINGS.values());
    }

    public static SubBendingType get(String id) {
        // Null for an unknown id, and for every id before register() has run.
        return SUB_BENDINGS.get(id);
    }

    private static void register(SubBendingType subBending) {
        SUB_BENDINGS.put(subBending.id(), subBending);
    }
}
