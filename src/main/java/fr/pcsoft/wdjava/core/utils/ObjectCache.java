/*
 * Groups values under a key in the order they were added. getValues returns the stored list
 * itself, or null for an unknown key, and setValues replaces the whole list.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Several values under one key.
 */
public class ObjectCache<K, V>
{
	private final HashMap<K, List<V>> values = new HashMap<K, List<V>>();

	public void addValue(K key, V value)
	{
		List<V> list = values.get(key);
		if (list == null)
		{
			list = new LinkedList<V>();
			values.put(key, list);
		}
		list.add(value);
	}

	public List<V> getValues(K key)
	{
		return values.get(key);
	}

	public void setValues(K key, List<V> list)
	{
		values.put(key, list);
	}

	public void removeValues(K key)
	{
		values.remove(key);
	}
}
