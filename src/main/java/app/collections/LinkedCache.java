/*
 * Keeps the insertion-ordered list of LinkedEntryMap and adds a HashMap from key to node. With it,
 * put, contains and findNode look a key up by hash instead of walking the list, so every change
 * must update both structures together.
 */
package app.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class LinkedCache<K, V> extends LinkedEntryMap<K, V> {
	public HashMap<K, Node<K, V>> nodes;

	public LinkedCache() {
		super();
		nodes = new HashMap<>();
	}

	@Nullable
	@Override
	public V put(@NonNull K key, @Nullable V value) {
		Node<K, V> node = nodes.get(key);
		// An existing key keeps its node and old value, which is returned; the new value is
		// dropped.
		if (node != null)
			return node.getValue();
		nodes.put(key, append(key, value));
		return null;
	}

	public boolean contains(K key) {
		return nodes.containsKey(key);
	}

	@Nullable
	@Override
	public Node<K, V> findNode(K key) {
		return nodes.get(key);
	}

	@Nullable
	@Override
	public V remove(@NonNull K key) {
		// super.remove finds the node through the overridden findNode, which reads nodes, so nodes
		// must still hold the key at this point; clearing it first would leave the node linked.
		V v = super.remove(key);
		nodes.remove(key);
		return v;
	}
}
