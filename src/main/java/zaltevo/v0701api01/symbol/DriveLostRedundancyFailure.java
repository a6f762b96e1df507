package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Holds a drive reference, a working channel number and a component reference, carried together as
 * one XDR record.
 */
public class DriveLostRedundancyFailure implements XDRType, SYMbolAPIConstants {

	private DriveRef driveLostRedundancy;
	private int workingChannel;
	private ComponentRef failedEsm;


	/** 
	 * Default constructor.
	 */
	public DriveLostRedundancyFailure() {
		// Only the two reference fields are created. workingChannel starts at 0 until it is
		// decoded or set.
		driveLostRedundancy = new DriveRef();
		failedEsm = new ComponentRef();
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public DriveLostRedundancyFailure(DriveLostRedundancyFailure orig) {
		// Shallow copy: both reference objects are shared with orig.
		this.driveLostRedundancy = orig.driveLostRedundancy;
		this.workingChannel = orig.workingChannel;
		this.failedEsm = orig.failedEsm;
	}
	

	/* (non javadoc)
	 * Gets driveLostRedundancy.
	 */
	public DriveRef getDriveLostRedundancy() {
		return driveLostRedundancy;
	}
	
	
	/* (non javadoc)
	 * Gets failedEsm.
	 */
	public ComponentRef getFailedEsm() {
		return failedEsm;
	}
	
	
	/* (non javadoc)
	 * Gets workingChannel.
	 */
	public int getWorkingChannel() {
		return workingChannel;
	}
	
	
	/* (non javadoc)
	 * Sets driveLostRedundancy.
	 */
	public void setDriveLostRedundancy(DriveRef arg) {
		driveLostRedundancy = arg;
	}
	
	
	/* (non javadoc)
	 * Sets failedEsm.
	 */
	public void setFailedEsm(ComponentRef arg) {
		failedEsm = arg;
	}
	
	
	/* (non javadoc)
	 * Sets workingChannel.
	 */
	public void setWorkingChannel(int arg) {
		workingChannel = arg;
	}
	

    /**
     * Order is drive reference, channel, then component reference. It must match xdrEncode
     * exactly, because nothing on the wire marks the fields.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		driveLostRedundancy.xdrDecode(xdr);
		workingChannel = xdr.getInt();
		failedEsm.xdrDecode(xdr);
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		driveLostRedundancy.xdrEncode(xdr);
		xdr.putInt(workingChannel);
		failedEsm.xdrEncode(xdr);
    }
    
}
