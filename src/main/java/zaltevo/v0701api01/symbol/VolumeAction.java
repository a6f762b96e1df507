package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * This class represents all possible actions on a volume.
 */	
public class VolumeAction
	implements XDRType, SYMbolAPIConstants
{
	/**
	 * Action value indicating that there is currently no action taking place on the volume.
	 */	
	public static final int VOL_ACTION_NONE = 1;

	/**
	 * Action value indicating a copyback action taking place on the volume.
	 */	
	public static final int VOL_ACTION_COPYBACK = 2;

	/**
	 * Action value indicating an initialization taking place on the volume.
	 */	
	public static final int VOL_ACTION_INITIALIZING = 3;

	/**
	 * Action value indicating a reconstruction taking place on the volume.
	 */	
	public static final int VOL_ACTION_RECONSTRUCTING = 4;

	/**
	 * Action value indicating a remapping taking place on the volume.
	 */	
	public static final int VOL_ACTION_REMAPPING = 5;

	/**
	 * Action value indicating a volume being formatted.
	 */	
	public static final int VOL_ACTION_FORMATTING = 6;

	/**
	 * Defaults to 0, which is none of the VOL_ACTION_ constants, since they start at 1.
	 */
	private int value;

	/**
	 * Creates a VolumeAction object.
	 */	
	public VolumeAction()
	{
		// do nothing
	}

	/**
	 * Creates a VolumeAction object with a specified value.
	 * @param value An integer representing the volume action.
	 *
	 * @see #VOL_ACTION_NONE
	 * @see #VOL_ACTION_COPYBACK
	 * @see #VOL_ACTION_INITIALIZING
	 * @see #VOL_ACTION_RECONSTRUCTING
	 * @see #VOL_ACTION_REMAPPING
	 * @see #VOL_ACTION_FORMATTING
	 */	
	public VolumeAction(int value)
	{
		// The value is not checked against the VOL_ACTION_ constants.
		this.value = value;
	}

	/**
	 * Creates a VolumeAction object from another VolumeAction object.
	 * @param action A VolumeAction to copy from.
	 */	
	public VolumeAction(VolumeAction action)
	{
		value = action.value;
	}

	/**
	 * Gets the current volume action value.
	 * @return The current volume action value.
	 */	
	public int getValue()
	{
		return value;
	}

	/**
	 * Sets the volume action value.
	 * @param value An integer representing the volume action.
	 *
	 * @see #VOL_ACTION_NONE
	 * @see #VOL_ACTION_COPYBACK
	 * @see #VOL_ACTION_INITIALIZING
	 * @see #VOL_ACTION_RECONSTRUCTING
	 * @see #VOL_ACTION_REMAPPING
	 * @see #VOL_ACTION_FORMATTING
	 */	
	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * Any int from the stream is accepted as is, including values outside the constants above.
	 * Callers switching on getValue need a default branch.
	 */
	public void xdrDecode(XDRInputStream xdr)
		throws RPCError
	{
		value = xdr.getInt();
	}

	public void xdrEncode(XDROutputStream xdr)
		throws RPCError
	{
		xdr.putInt(value);   
	}
}
