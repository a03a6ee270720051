package playbilling;

import java.util.AbstractList;

/**
 * Stand-in for Play Billing's immutable list: a List whose changes are refused.
 */
public abstract class ReadOnlyList<E> extends AbstractList<E> {
}
