// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * A player's 36 slots; slot 0 is the main hand. An empty slot is null, and AIR put in a slot
 * empties it.
 */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Puts each item in the first empty slot.
     * @return The items that did not fit, by their index in the arguments.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
        }
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Unlike Bukkit, items are never merged into matching stacks here, so each item takes
            // a whole empty slot.
            int slot = firstEmpty();
            if (slot == -1) {
                leftover.put(i, items[i]);
            } else {
                setItem(slot, items[i]);
            }
        }
        return leftover;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack getItemInMainHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
