package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Used for updating an ESM's firmware.
 */
public class ESMFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private TrayRef trayRef;
	private FirmwareUpdateDescriptor firmwareUpdateDescriptor;


	/** 
	 * Default constructor.
	 */
	public ESMFirmwareUpdateDescriptor() {
		// Both parts are created up front because xdrDecode decodes into them in place. Setting
		// either one to null makes decoding or encoding fail with NullPointerException.
		trayRef = new TrayRef();
		firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();
	}
	
	
	/**
	 * Copy constructor - performs shallow copy.
	 * @param orig object being copied.
	 */
	public ESMFirmwareUpdateDescriptor(ESMFirmwareUpdateDescriptor orig) {
		// Shallow copy: the tray reference and the descriptor are shared with orig.
		this.trayRef = orig.trayRef;
		this.firmwareUpdateDescriptor = orig.firmwareUpdateDescriptor;
	}
	

	/* (non javadoc)
	 * Gets firmwareUpdateDescriptor.
	 */
	public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() {
		return firmwareUpdateDescriptor;
	}
	
	
	/* (non javadoc)
	 * Gets trayRef.
	 */
	public TrayRef getTrayRef() {
		return trayRef;
	}
	
	
	/* (non javadoc)
	 * Sets firmwareUpdateDescriptor.
	 */
	public void setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor arg) {
		firmwareUpdateDescriptor = arg;
	}
	
	
	/* (non javadoc)
	 * Sets trayRef.
	 */
	public void setTrayRef(TrayRef arg) {
		trayRef = arg;
	}
	

    /**
     * The tray reference comes first, then the descriptor. xdrEncode must write them in the same
     * order.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		trayRef.xdrDecode(xdr);
		firmwareUpdateDescriptor.xdrDecode(xdr);
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		trayRef.xdrEncode(xdr);
		firmwareUpdateDescriptor.xdrEncode(xdr);
    }
    
}
