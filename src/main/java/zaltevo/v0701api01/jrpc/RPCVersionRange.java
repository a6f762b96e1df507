package zaltevo.v0701api01.jrpc;

/**
 * 
 * A Java translation of the C interface which contains the RPC structures:
 * the lowest and highest version of a program that a server supports.
 */
public class RPCVersionRange 
	implements XDRType, RPCMsgConstants
{
	public RPCVersionRange()
	{
	}

	public int getLow()
	{
		return low;
	}

	public int getHigh()
	{
		return high;
	}

	public void setLow (int newLow)
	{
		low = newLow;
	}

	public void setHigh (int newHigh)
	{
		high = newHigh;
	}

	/**
	 * Calls to xdrDecode will overwrite any values in the fields of this
	 * object.
	 * @exception RPCError
	 */
	public void xdrDecode (XDRInputStream in)
		throws RPCError
	{
		// low is read before high, and xdrEncode writes them in the same order; the two methods
		// must change together.
		low = in.getInt();
		high = in.getInt();
	}

	public void xdrEncode (XDROutputStream out)
		throws RPCError
	{
		out.putInt (low);
		out.putInt (high);
	}

	/**
	 * Nothing keeps low at or below high.
	 */
	private int low;
	private int high;
}
