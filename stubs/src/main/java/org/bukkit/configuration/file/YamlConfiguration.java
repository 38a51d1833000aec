// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Keys at the top level only; an ItemStack is stored as a map. */
public class YamlConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<>();

	public void set (String path, Object value)
	{
		if (value == null) values.remove (path);
		else values.put (path, value instanceof ItemStack ? ((ItemStack) value).serialize () : value);
	}

	@SuppressWarnings("unchecked")
	public ItemStack getItemStack (String path)
	{
		Object value = values.get (path);
		return value instanceof Map ? ItemStack.deserialize ((Map<String, Object>) value) : null;
	}

	public void save (File file) throws IOException
	{
		Files.writeString (file.toPath (), new Yaml ().dump (values));
	}

	@SuppressWarnings("unchecked")
	public void load (File file) throws IOException, InvalidConfigurationException
	{
		try
		{
			Object loaded = new Yaml ().load (Files.readString (file.toPath ()));
			values = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException (e);
		}
	}
}
