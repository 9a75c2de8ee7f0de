// Stand-in for the Bukkit server API: only the members this plug-in and its tests call.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration kept as YAML text through SnakeYAML. An item is written as a section whose "=="
 * key names its class, beside the fields of ItemStack.serialize, and read back as an ItemStack.
 */
public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM_CLASS = ItemStack.class.getName();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // No header and no indent option are applied here, unlike Bukkit's saveToString, which
        // writes both from the configuration options.
        return root.isEmpty() ? "" : new Yaml(options).dump(toYaml(root));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = fromYaml(new Yaml().load(contents));
        } catch (RuntimeException exception) {
            throw new InvalidConfigurationException(exception);
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        root = new LinkedHashMap<>();
        if (loaded != null) {
            root.putAll((Map<String, Object>) loaded);
        }
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("==", ITEM_CLASS);
            section.putAll(((ItemStack) value).serialize());
            return section;
        }
        if (value instanceof Map) {
            Map<String, Object> section = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                section.put(entry.getKey().toString(), toYaml(entry.getValue()));
            }
            return section;
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            section.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
        }
        // Only sections naming ItemStack become objects again in this stub, whereas Bukkit
        // rebuilds any registered serializable class from its section.
        return ITEM_CLASS.equals(section.get("==")) ? ItemStack.deserialize(section) : section;
    }
}
