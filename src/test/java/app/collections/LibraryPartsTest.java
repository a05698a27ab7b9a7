/*
 * Builds small maps keyed by single letters with the map helper and checks insertion order,
 * duplicate puts, and iterators that go on after nearby entries are removed. It then checks the
 * pool's capacity and order and where the generator's sequence ends.
 */
package app.collections;

import static org.junit.Assert.*;

import app.pool.SynchronizedPool;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;
import sequences.GeneratorSequence;

/** LinkedEntryMap / LinkedCache, SynchronizedPool and GeneratorSequence through their public calls. */
public class LibraryPartsTest {
    static LinkedEntryMap<String, Integer> map(LinkedEntryMap<String, Integer> m, String keys) {
        // Each letter maps to its distance from a, so "cab" gives c=2, a=0, b=1.
        for (char k : keys.toCharArray()) m.put("" + k, k - 'a');
        return m;
    }

    @Test
    public void mapKeepsInsertionOrderAndFirstValue() {
        LinkedEntryMap<String, Integer> m = map(new LinkedEntryMap<>(), "cab");
        // A put on a present key returns the old value and keeps it, leaving the order unchanged.
        assertEquals(Integer.valueOf(2), m.put("c", 9));
        assertEquals("[c=2, a=0, b=1]", m.toString());
    }

    @Test
    public void removalDuringIteratorNeitherReturnedNorSkipping() {
        LinkedEntryMap<String, Integer> m = map(new LinkedEntryMap<>(), "abcde");
        Iterator<Map.Entry<String, Integer>> it = m.iterator();
        assertEquals("a", it.next().getKey());
        m.remove("a"); // just returned
        m.remove("b"); // next in line
        // The iterator moves past removed entries: with a and b gone it goes on at c, and with e
        // gone it ends after d.
        assertEquals("c", it.next().getKey());
        m.remove("e"); // end of the walk
        assertEquals("d", it.next().getKey());
        assertFalse(it.hasNext());
    }

    @Test
    public void descendingIteratorWalksNewestFirstAndSurvivesRemoval() {
        LinkedEntryMap<String, Integer> m = map(new LinkedEntryMap<>(), "abcde");
        Iterator<Map.Entry<String, Integer>> it = m.descendingIterator();
        assertEquals("e", it.next().getKey());
        m.remove("e"); // just returned
        m.remove("d"); // next in line
        // The same holds when walking backwards from the newest entry.
        assertEquals("c", it.next().getKey());
        m.remove("a"); // end of the walk
        assertEquals("b", it.next().getKey());
        assertFalse(it.hasNext());
    }

    @Test
    public void cacheFindsThroughIndexAndForgetsOnRemove() {
        // The cast recovers the cache type, which map returns as a LinkedEntryMap.
        LinkedCache<String, Integer> c = (LinkedCache<String, Integer>) map(new LinkedCache<>(), "ab");
        assertTrue(c.contains("a"));
        // findNode returns the very node held in the nodes index.
        assertSame(c.nodes.get("b"), c.findNode("b"));
        assertEquals(Integer.valueOf(0), c.remove("a"));
        assertFalse(c.contains("a"));
        assertNull(c.findNode("a"));
        assertEquals("[b=1]", c.toString());
    }

    @Test
    public void poolHandsBackReleasedUpToItsSize() {
        SynchronizedPool<String> pool = new SynchronizedPool<>(2);
        // A fresh pool is empty; with size 2 the third release is refused, and acquires return the
        // last released item first.
        assertNull(pool.acquire());
        assertTrue(pool.release("x"));
        assertTrue(pool.release("y"));
        assertFalse(pool.release("z"));
        assertEquals("y", pool.acquire());
        assertEquals("x", pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void sequenceYieldsSeedAndNextValuesUntilNull() {
        // The seed is 1 and each step adds 1 until 3; after that the step returns null, which ends
        // the sequence.
        Iterator<Integer> it = new GeneratorSequence<Integer>(() -> 1, n -> n < 3 ? n + 1 : null).iterator();
        assertEquals(Integer.valueOf(1), it.next());
        assertTrue(it.hasNext());
        assertEquals(Integer.valueOf(2), it.next());
        assertEquals(Integer.valueOf(3), it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // A null seed gives an empty sequence.
        assertFalse(new GeneratorSequence<Integer>(() -> null, n -> n).iterator().hasNext());
    }
}
