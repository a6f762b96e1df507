/*
 * A synchronized FIFO queue over a Vector whose reads return null instead of throwing when it is
 * empty. shift moves the head to the back, which gives round-robin access.
 */
package zaltevo.v0701api01.sam.jal;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SimpleQueue {
    private Vector m_Queue;

    public SimpleQueue() {
	m_Queue = new Vector();
    }

    public synchronized Object dequeue() {
	Object retval = null;

	try {
	    retval = m_Queue.firstElement();
	    m_Queue.removeElementAt(0);
	} catch (NoSuchElementException ex) {
	}
	return retval;
    }

    /**
     * The enumeration reads the live Vector, so later changes to the queue show through it.
     */
    public synchronized Enumeration elements() {
	return m_Queue.elements();
    }

    public synchronized void enqueue(Object obj) {
	m_Queue.addElement(obj);
    }

    public synchronized Object peek() {
	Object retval = null;

	try {
	    retval = m_Queue.firstElement();
	} catch (NoSuchElementException ex) {
	}
	return retval;
    }

    /**
     * Returns the head and moves it to the back: [A, B, C] yields A and leaves [B, C, A].
     */
    public synchronized Object shift() {
	Object retval = null;

	try {
	    retval = m_Queue.firstElement();
	    m_Queue.removeElementAt(0);
	    m_Queue.addElement(retval);
	} catch (NoSuchElementException ex) {
	}
	return retval;
    }

    public int size() {
	return m_Queue.size();
    }

    public synchronized Object tail() {
	Object retval = null;

	try {
	    retval = m_Queue.lastElement();
	} catch (NoSuchElementException ex) {
	}
	return retval;
    }
} // public class SimpleQueue
