/*
 * CompactTable keeps one value per distinct key, the last one given. get still answers by input
 * position: keys a, b, a with 1, 2, 3 store two values and give 3, 2, 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompactTableTest {

	@Test
	public void repeatedKeysShareOneSlotAndTheLastValueWins() {
		CompactTable table = new CompactTable(new String[] { "a", "b", "a" }, new Integer[] { 1, 2, 3 });
		assertEquals(2, table.values.length);
		assertEquals(3, table.get(0));
		assertEquals(2, table.get(1));
		assertEquals(3, table.get(2));

		assertEquals(0, new CompactTable(new String[0], new Integer[0]).values.length);
	}
}
