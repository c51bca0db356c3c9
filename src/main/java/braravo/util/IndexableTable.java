package braravo.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A map from ids to values, kept as rows indexed by id. size() counts the rows up to the last
 * one in use, so it is always a free id: removing a row in the middle leaves it empty, removing
 * the last rows shortens the table.
 */
public class IndexableTable<V> extends AbstractMap<Integer, V> {
	private List<V> rows = new ArrayList<V>();

	@Override
	public int size() {
		return rows.size();
	}

	@Override
	public V get(Object id) {
		int idx = (Integer) id;
		return idx >= 0 && idx < rows.size() ? rows.get(idx) : null;
	}

	@Override
	public V put(Integer id, V value) {
		while (rows.size() <= id) {
			rows.add(null);
		}
		return rows.set(id, value);
	}

	@Override
	public V remove(Object id) {
		V old = get(id);
		if (old != null) {
			rows.set((Integer) id, null);
		}
		while (!rows.isEmpty() && rows.get(rows.size() - 1) == null) {
			rows.remove(rows.size() - 1);
		}
		return old;
	}

	/**
	 * The rows in use, in id order.
	 */
	@Override
	public Set<Entry<Integer, V>> entrySet() {
		Set<Entry<Integer, V>> set = new LinkedHashSet<Entry<Integer, V>>();
		for (int id = 0; id < rows.size(); id++) {
			if (rows.get(id) != null) {
				set.add(new SimpleEntry<Integer, V>(id, rows.get(id)));
			}
		}
		return set;
	}
}
