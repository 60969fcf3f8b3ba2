/*
 * Groups equal keys: buildIndex gives each distinct key a dense id in first-seen order, and
 * compact collapses keys and values into arrays indexed by those ids, so get maps an original key
 * position to its group's value.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Compacting multiple associative arrays with separated keys, but same key values
 * Requires only one table of keyIndex with integer values
 */
public final class CompactTable {

	public final int[] keyIndex;
	public final Object[] keys;
    public final Object[] values;

    CompactTable(Object[] keys, Object[] values) {
		this.keyIndex = buildIndex(keys);
		this.keys = compact(keys, keyIndex);
		this.values = compact(values, keyIndex);
    }

	public Object get(final int k) {
		return values[keyIndex[k]];
	}
    
    private static int[] buildIndex(Object[] keys){
    	int n = keys.length;
		int[] result = new int[n];
		Map<Object, Integer> dic = new HashMap<Object, Integer>();
		for (int i=0; i<n; i++){
			Object key = keys[i];
			Integer val = dic.get(key);
			if (val == null) {val = dic.size(); dic.put(key, val);}
			result[i] = val;
		}
		return result;
    }
    
    private static Object[] compact(Object[] source, int[] keyIndex){
    	int n = source.length;
    	// The length is the largest id plus one, e.g. ids [0,1,0] give 2; with no keys max is
    	// empty and orElse(-1) gives length 0. Later entries sharing an id overwrite earlier ones,
    	// so the last value wins.
    	Object[] result = (Object[])Array.newInstance(source.getClass().getComponentType(), 1 + Arrays.stream(keyIndex).max().orElse(-1));
    	for (int i=0; i<n; i++) result[keyIndex[i]] = source[i];
    	return result;
    }
}
