// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * An amount of one material.
 */
public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * This stub writes and reads no meta or damage fields, unlike Bukkit's ItemStack.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (amount != 1) {
            result.put("amount", amount);
        }
        return result;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        Object amount = args.get("amount");
        return new ItemStack(Material.valueOf((String) args.get("type")), amount == null ? 1 : ((Number) amount).intValue());
    }
}
