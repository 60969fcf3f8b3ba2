/*
 * Immutable pair of int positions with length end minus start; equality and hashing use both
 * fields, and reversed swaps them, so a reversed span has negative length, e.g. [2, 5] gives [5,
 * 2] with length -3.
 */
package unnamed;

public final class Span {
    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int length() {
        return end - start;
    }

    Span reversed() {
        return new Span(end, start);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Span span = (Span) o;
        return end == span.end && start == span.start;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
