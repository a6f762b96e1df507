/*
 * A single-owner lock. setLock waits until no other thread holds it and then claims it, and
 * clearLock releases it and wakes all waiters.
 */
package zaltevo.v0701api01.sam.jal;

public class Lock
{
	private Thread m_TransactionThread;

	public Lock()
	{
	}

	public synchronized void clearLock()
	{
		m_TransactionThread = null;
		notifyAll();
	}

	public synchronized void setLock()
	{
		waitLock();
		m_TransactionThread = Thread.currentThread();
	}

	public synchronized void waitLock()
	{
		if (Thread.currentThread() != m_TransactionThread)
		{
			boolean interrupted = false;
			while (m_TransactionThread != null)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
					interrupted = true;
				}
			}
			// Interrupts are swallowed while waiting, then restored once the lock is free.
			if (interrupted)
				Thread.currentThread().interrupt();
		}
	}
}
