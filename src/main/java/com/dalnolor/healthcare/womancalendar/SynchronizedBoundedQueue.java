/*
 * Fixed-capacity queue whose offer and poll additionally hold one shared lock. offer returns false
 * when the queue is full and poll returns null when it is empty, while put and take do not use
 * that lock.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.ArrayBlockingQueue;

public final class SynchronizedBoundedQueue<T> extends ArrayBlockingQueue<T> {
    public final Object lock = new Object();

    public SynchronizedBoundedQueue(int i) {
        super(i);
    }

    @Override
    public final boolean offer(T obj) {
        boolean added;
        synchronized (lock) {
            added = super.offer(obj);
        }
        return added;
    }

    @Override
    public final T poll() {
        T poll;
        synchronized (lock) {
            poll = super.poll();
        }
        return poll;
    }
}
