/*
 * Mutable int box; the no-arg constructor and clear set Integer.MIN_VALUE, which toString prints
 * like any other value.
 */
package unnamed;

public final class IntHolder {
    public int value;

    public IntHolder() {
        this.clear();
    }

    public IntHolder(int value) {
        this.value = value;
    }

    public void clear() {
        this.value = Integer.MIN_VALUE;
    }

    public String toString() {
        return Integer.toString(this.value);
    }
}
