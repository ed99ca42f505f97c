/*
 * Runs Glazed Lists EventList changes inside the list's write lock, which doWithWriteLock takes
 * and releases. The public helpers for creating, clearing, replacing, setting and appending all go
 * through it.
 */
package swingutils;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Consumer;

public class EventListHelper {
	public static <T> EventList<T> eventList() {
		return GlazedLists.eventList(new ArrayList<>());
	}

	public static <T> void clearEventList(EventList<T> list) {
		clearEventList(list, t -> {});
	}

	/**
	 * Removes elements one at a time through the iterator and passes each removed element to
	 * removeConsumer, still under the lock. An empty list never calls the consumer.
	 */
	public static <T> void clearEventList(EventList<T> list, Consumer<T> removeConsumer) {
		doWithWriteLock(list, () -> {
			Iterator<T> iterator = list.iterator();
			for (; iterator.hasNext();) {
				T next = iterator.next();
				iterator.remove();
				removeConsumer.accept(next);
			}
		});
	}

	public static <T> void replaceContent(EventList<T> list, Collection<T> newContent) {
		// Clearing and adding take the lock in two separate acquisitions, so a thread locking in
		// between can see the list empty.
		clearEventList(list);
		doWithWriteLock(list, () -> list.addAll(newContent));
	}

	public static <T> void setInList(EventList<T> list, int index, T newValue) {
		doWithWriteLock(list, () -> list.set(index, newValue));
	}

	public static <T> void addToList(EventList<T> list, T newValue) {
		doWithWriteLock(list, () -> list.add(newValue));
	}

	/**
	 * The finally releases the lock even when action throws, so a failing change does not leave
	 * the list locked.
	 */
	public static <T> void doWithWriteLock(EventList<T> list, Runnable action) {
		try {
			list.getReadWriteLock().writeLock().lock();
			action.run();
		} finally {
			list.getReadWriteLock().writeLock().unlock();
		}
	}
}
