/*
 * Stores key-value entries in a doubly linked list in insertion order, with head, tail and size
 * kept by append and remove. Iterators from iterator() and descendingIterator() are registered as
 * weak keys in iterators. remove calls onRemove on each registered iterator before unlinking the
 * node, so an open iterator can step past the node through its still-intact links. put adds a key
 * only when findNode misses, and entries cannot be changed in place.
 */
package app.collections;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

	public Node<K, V> head, tail;
	/**
	 * Weak keys let a registered iterator leave this set once nothing else refers to it.
	 */
	public WeakHashMap<RemovalListener<K, V>, Boolean> iterators;
	/**
	 * Counts linked nodes: append raises it and remove lowers it only when a node is found.
	 */
	public int size;

	public LinkedEntryMap() {
		iterators = new WeakHashMap<>();
		size = 0;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LinkedEntryMap))
			return false;
		LinkedEntryMap<?, ?> map = (LinkedEntryMap<?, ?>) obj;
		// Sizes are checked first, then entries are paired by position, so [a=1, b=2] and [b=2,
		// a=1] are unequal.
		if (this.size != map.size)
			return false;
		Iterator<Entry<K, V>> it1 = iterator();
		Iterator<?> it2 = map.iterator();
		while (it1.hasNext() && it2.hasNext()) {
			Entry<?, ?> o1 = it1.next();
			Object o2 = it2.next();
			if (o1 == null && o2 != null || o1 != null && !o1.equals(o2))
				return false;
		}
		return !(it1.hasNext() || it2.hasNext());
	}

	@Override
	public int hashCode() {
		// Sums each entry hash (key hash XOR value hash) with wrapping int arithmetic, so the
		// result does not depend on order even though equals does.
		@SuppressLint("UseValueOf") Integer h = 0;
		Iterator<Entry<K, V>> it = iterator();
		while (it.hasNext()) {
			h += it.next().hashCode();
		}
		return h;
	}

	@Override
	public Iterator<Entry<K, V>> iterator() {
		// The end is fixed at the current tail, so nodes appended after this call are not visited
		// by the returned iterator.
		AscendingIterator<K, V> it = new AscendingIterator<>(head, tail);
		iterators.put(it, Boolean.FALSE);
		return it;
	}

	@Nullable
	public Node<K, V> findNode(K key) {
		Node<K, V> node = head;
		// Linear walk from head using equals; returns null for an empty list or an absent key.
		while (node != null && !node.getKey().equals(key)) {
			node = node.next;
		}
		return node;
	}

	@NonNull
	public Iterator<Entry<K, V>> descendingIterator() {
		DescendingIterator<K, V> it = new DescendingIterator<>(tail, head);
		iterators.put(it, Boolean.FALSE);
		return it;
	}

	@NonNull
	public Node<K, V> append(@NonNull K key, @Nullable V value) {
		// No duplicate check is made here; only put's findNode lookup keeps keys unique.
		Node<K, V> node = new Node<>(key, value);
		size++;
		Node<K, V> tail = this.tail;
		// An empty list has a null tail, so the new node also becomes head.
		if (tail == null)
			head = node;
		else {
			tail.next = node;
			node.prev = tail;
		}
		return this.tail = node;
	}

	@Nullable
	public V put(@NonNull K key, @Nullable V value) {
		Node<K, V> node = findNode(key);
		// An existing key keeps its old value, which is returned; the given value is dropped, so
		// put never replaces an entry.
		if (node != null)
			return node.getValue();
		append(key, value);
		return null;
	}

	@Nullable
	public V remove(@NonNull K key) {
		Node<K, V> node = findNode(key);
		if (node == null)
			return null;
		size--;
		// Listeners run before any link changes, so an iterator on this node can still follow its
		// next or prev to a neighbour.
		if (!iterators.isEmpty())
			for (RemovalListener<K, V> listener : iterators.keySet()) {
				listener.onRemove(node);
			}
		Node<K, V> prev = node.prev, next = node.next;
		// A null prev means the node was head, and a null next means it was tail; removing the
		// only node leaves both null.
		if (prev != null)
			prev.next = next;
		else
			head = next;
		if (node.next != null)
			node.next.prev = prev;
		else tail = prev;
		// Clearing the removed node's links stops a caller holding it from reaching back into the
		// list.
		node.next = node.prev = null;
		return node.getValue();
	}

	@NonNull
	public String toString() {
		// Produces e.g. "[a=1, b=2]", or "[]" for an empty map.
		final StringBuilder sb = new StringBuilder("[");
		Iterator<Map.Entry<K, V>> i = iterator();
		while (i.hasNext()) {
			Map.Entry<K, V> e = i.next();
			sb.append(e.toString());
			if (i.hasNext())
				sb.append(", ");
		}
		sb.append("]");
		return sb.toString();
	}

	public interface RemovalListener<K, V> {
		void onRemove(Node<K, V> node);
	}

	public abstract static class SequenceIterator<K, V> implements Iterator<Entry<K, V>>, RemovalListener<K, V> {

		/**
		 * cursor is the node the next call to next() returns and end is the last node to return; a
		 * null cursor means iteration is finished.
		 */
		public Node<K, V> end, cursor;

		public SequenceIterator(Node<K, V> cursor, Node<K, V> end) {
			this.end = end;
			this.cursor = cursor;
		}

		public abstract Node<K, V> stepEnd(Node<K, V> node);

		public abstract Node<K, V> stepCursor(Node<K, V> node);

		@Override
		public boolean hasNext() {
			return cursor != null;
		}

		@Override
		public void onRemove(Node<K, V> node) {
			// If the removed node is the only one left to visit, both cursor and end are cleared
			// and iteration ends.
			if (end == node && node == cursor)
				end = cursor = null;
			// A removed end moves one step back toward the cursor, e.g. ascending over A,B,C with
			// C removed, end becomes B and A,B are still returned.
			if (end == node)
				end = stepEnd(end);
			// A removed cursor advances to its neighbour while its links are intact, e.g. cursor
			// B, end C, remove B: cursor becomes C.
			if (cursor == node)
				cursor = cursor != end && end != null ? stepCursor(cursor) : null;
		}

		@NonNull
		@Override
		public Entry<K, V> next() {
			Node<K, V> node = cursor;
			// Ascending over A,B,C this returns A, then B, then C; at C cursor equals end, so
			// cursor becomes null and hasNext is false.
			cursor = cursor != end && end != null ? stepCursor(cursor) : null;
			return node;
		}
	}

	/**
	 * Walks head to tail: the cursor follows next, and a removed end steps back along prev.
	 */
	public static class AscendingIterator<K, V> extends SequenceIterator<K, V> {

		public AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
			super(cursor, end);
		}

		@Override
		public Node<K, V> stepEnd(Node<K, V> node) {
			return node.prev;
		}

		@Override
		public Node<K, V> stepCursor(Node<K, V> node) {
			return node.next;
		}
	}

	/**
	 * Mirror of AscendingIterator that walks tail to head: the cursor follows prev, and a removed
	 * end steps along next.
	 */
	public static class DescendingIterator<K, V> extends SequenceIterator<K, V> {
		public DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
			super(cursor, end);
		}

		@Override
		public Node<K, V> stepEnd(Node<K, V> node) {
			return node.next;
		}

		@Override
		public Node<K, V> stepCursor(Node<K, V> node) {
			return node.prev;
		}
	}

	/**
	 * Immutable entry with final key and value; setValue always throws, so a value changes only by
	 * removing and re-adding its key.
	 */
	public static class Node<K, V> implements Map.Entry<K, V> {

		@Nullable
		public Node<K, V> next, prev;

		public final K key;
		public final V value;

		public Node(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(@Nullable Object obj) {
			if (obj == this)
				return true;
			if (!(obj instanceof Node))
				return false;
			Node<?, ?> o = (Node<?, ?>) obj;
			//noinspection ConstantConditions
			return key.equals(o.getKey()) && value.equals(o.getValue());
		}

		@Nullable
		@Override
		public K getKey() {
			return key;
		}

		@Nullable
		@Override
		public V getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			return key.hashCode() ^ value.hashCode();
		}

		@Nullable
		@Override
		public V setValue(@Nullable V object) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@NonNull
		public String toString() {
			return key + "=" + value;
		}
	}

	/**
	 * Reads current.next at every step, so nodes appended during iteration are still visited.
	 * While atStart is true, the next call returns head.
	 */
	public class CursorIterator implements Iterator<Node<K, V>>, RemovalListener<K, V> {

		/**
		 * While atStart is true, current has no meaning; afterward current is the last node
		 * returned.
		 */
		public boolean atStart = true;
		public Node<K, V> current;

		@Override
		public boolean hasNext() {
			if (atStart)
				return head != null;
			// Once started, more remain only if the last returned node still has a successor,
			// which is read at this moment.
			return current != null && current.next != null;
		}

		@Override
		public Node<K, V> next() {
			if (atStart) {
				atStart = false;
				current = head;
			} else if (current != null)
				current = current.next;
			else return null;
			return current;
		}

		@Override
		public void onRemove(Node<K, V> node) {
			// Stepping back to prev makes the next call read prev.next, which after unlinking is
			// the removed node's successor; if the removed node was head, prev is null and atStart
			// makes next() return the new head.
			if (node == current) {
				current = current.prev;
				atStart = current == null;
			}
		}
	}
}
