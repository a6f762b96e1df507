/*
 * Holds one message as an ordered list of byte arrays plus the number of bytes they carry. Readers
 * fetch the arrays by index and use getMessageSize to stop, while copyData and getContiguousBuffer
 * flatten them into one array.
 */
package zaltevo.v0701api01.jrpc;

import java.util.Vector;

public class XDRMessageIOV 
{
	final private static int INITIAL_BUFS = 32;
	final private static int INCREMENTAL_BUFS = 32;
	
	private Vector m_Buffers;
	private int m_TotalSize;

	public XDRMessageIOV()
	{
		m_Buffers = new Vector(INITIAL_BUFS, INCREMENTAL_BUFS);
		m_TotalSize = 0;
	}
	
	public void addFullBuffer(byte[] buf)
	{
		m_Buffers.addElement(buf);
		m_TotalSize += buf.length;
	}

	/**
	 * The whole array is stored but only size bytes are counted, so its unused tail lies past the
	 * message end.
	 */
	public void addLastBuffer(byte[] buf, int size)
	{
		m_Buffers.addElement(buf);
		m_TotalSize += size;
	}	
	
	public void copyData(byte[] out)
	{
		int nBuf;
		byte[]b;
		int pos;
		int amt;
		
		for (nBuf = 0, pos =0; pos < m_TotalSize; pos += amt)
		{
			b = getBuffer(nBuf++);
			amt = Math.min(b.length, m_TotalSize - pos);
			System.arraycopy(b, 0, out, pos, amt);
		}
	}
	
	public byte[] getBuffer(int index)
	{
		return (byte[])m_Buffers.elementAt(index);
	}

	public byte[] getContiguousBuffer()
	{
		byte[] result = getBuffer(0);
		
		// If the first array already holds every byte it is returned as is, and it may be longer
		// than the message.
		if (result.length < m_TotalSize)
		{
			result = new byte[m_TotalSize];
			copyData(result);
		}
		
		return result;
	}
	
	public int getMessageSize()
	{
		return m_TotalSize;
	}
	
}
