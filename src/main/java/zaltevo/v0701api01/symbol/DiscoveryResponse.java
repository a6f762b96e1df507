package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * Discovery response data structure.
 */
public class DiscoveryResponse implements XDRType, SYMbolAPIConstants {

	
	private boolean responseFromAgent;    /* 0 if for Controller, 1 if for Agent */
				/* if responseFromAgent == 0, only use first element of 'controllers' */
				/* if == 1, use all elements */

	private byte mAgentId[];    /* Unique Agent ID, or all 0's if responseFromAgent==0*/
	private AccessibleController mControllers[];   /* unbounded array */


	/** 
	 * Default constructor.
	 */
	public DiscoveryResponse() {
	}
	
	
	/**
	 * Copy constructor
	 */
	public DiscoveryResponse(DiscoveryResponse orig) {
		// The copy shares the agent id and controller arrays with orig, so changing an element
		// through either object shows in both.
		this.responseFromAgent = orig.responseFromAgent;
		this.mAgentId = orig.mAgentId;
		this.mControllers = orig.mControllers;
	}
	
	/* (non javadoc)
	 * Gets mAgentId.
	 */
	public byte[] getAgentId() {
		return mAgentId;
	}
	
	
	/* (non javadoc)
	 * Gets mControllers.
	 */
	public AccessibleController[] getControllers() {
		return mControllers;
	}
	
	
	/* (non javadoc)
	 * Gets responseFromAgent.
	 */
	public boolean getResponseFromAgent() {
		return responseFromAgent;
	}
	
	
	/* (non javadoc)
	 * Sets mAgentId.
	 */
	public void setAgentId(byte[] arg) {
		mAgentId = arg;
	}
	
	
	/* (non javadoc)
	 * Sets mControllers.
	 */
	public void setControllers(AccessibleController[] arg) {
		mControllers = arg;
	}
	
	
	/* (non javadoc)
	 * Sets responseFromAgent.
	 */
	public void setResponseFromAgent(boolean arg) {
		responseFromAgent = arg;
	}
	

    /**
     * Reads the flag, the agent id with its own length, a controller count, then that many
     * controllers. This order must match xdrEncode field for field.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
		responseFromAgent = xdr.getBoolean();
		mAgentId = xdr.getVariableOpaque();
		int size0 = xdr.getInt();
		// The array is sized by the count read from the stream, so a count of zero gives an empty
		// array, not null.
		mControllers = new AccessibleController[size0];
		for (int i0=0; i0<size0; i0++) {
			mControllers[i0] = new AccessibleController();
			mControllers[i0].xdrDecode(xdr);
		}
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putBoolean(responseFromAgent);
		xdr.putVariableOpaque(mAgentId);
		// A null controller array goes out as a zero count, so the receiving side decodes an empty
		// array, not null.
		int size0 = (mControllers == null) ? 0 : mControllers.length;
		xdr.putInt(size0);
		for (int i0=0; i0<size0; i0++) {
			mControllers[i0].xdrEncode(xdr);
		}
    }
    
}
