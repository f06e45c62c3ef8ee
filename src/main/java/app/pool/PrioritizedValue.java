/*
 * An immutable pairing of a value with an integer priority, ordered so that higher priorities sort
 * first.
 */
package app.pool;

import java.util.Objects;

public final class PrioritizedValue<T> implements Comparable<PrioritizedValue<T>> {

  public final int priority;
  public final T value;

  public PrioritizedValue(int priority, T value) {
    this.priority = priority;
    this.value = value;
  }

  /**
   * Subtracting this priority from the other's reverses natural order: priorities 9 and 5 give 5 -
   * 9 = -4, so 9 sorts ahead.
   */
  @Override
  public final int compareTo(PrioritizedValue<T> other) {
    return other.priority - this.priority;
  }

  @Override
  public final String toString() {
    return "Prioritized(priority=" + this.priority + ", value=" + this.value + ")";
  }

  @Override
  public final int hashCode() {
    int result = Integer.hashCode(this.priority);
    Object obj = this.value;
    return (result * 31) + (obj == null ? 0 : obj.hashCode());
  }

  /**
   * equals and hashCode both use priority and value, so two entries with the same value but
   * different priorities are unequal.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PrioritizedValue)) {
      return false;
    }
    PrioritizedValue otherPrioritized = (PrioritizedValue) other;
    if (this.priority != otherPrioritized.priority) {
      return false;
    }
    if (!Objects.equals(this.value, otherPrioritized.value)) {
      return false;
    }
    return true;
  }

}
