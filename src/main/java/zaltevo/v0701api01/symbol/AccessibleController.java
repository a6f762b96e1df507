/*
 * Describes a controller that can be reached, by tray, slot, storage-array identifier, its own
 * reference and a list of every controller reference. It converts that data to and from XDR.
 * Decoding fills the two nested objects in place, so they must exist before xdrDecode is called.
 * The controller list is written as an int count followed by that many encoded references.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class AccessibleController implements XDRType, SYMbolAPIConstants {
	private int trayId;
	private int slot;
	private SAIdentifier saId; 
	private ControllerRef thisController;
	private ControllerRef[] allControllers;		// variable-length array

	/**
	 * Creates saId and thisController up front because xdrDecode decodes into them instead of
	 * replacing them. allControllers stays null until it is decoded or set.
	 */
	public AccessibleController() {
		saId = new SAIdentifier();
		thisController = new ControllerRef();
	}

	/**
	 * Assigns references, so the nested objects and the controller array are shared with other,
	 * not copied.
	 */
	public AccessibleController(AccessibleController other) {
		trayId = other.trayId;
		slot = other.slot;
		saId = other.saId;
		thisController = other.thisController;
		allControllers = other.allControllers;
	}

	//
	// Accessor methods
	//

	public ControllerRef[] getAllControllers() {
		return allControllers;
	}

	public SAIdentifier getSaId() {
		return saId;
	}

	public int getSlot() {
		return slot;
	}

	public ControllerRef getThisController() {
		return thisController;
	}

	public int getTrayId() {
		return trayId;
	}

	public void setAllControllers(ControllerRef[] allControllers) {
		this.allControllers = allControllers;
	}

	public void setSaId(SAIdentifier saId) {
		this.saId = saId;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setThisController(ControllerRef thisController) {
		this.thisController = thisController;
	}

	public void setTrayId(int trayId) {
		this.trayId = trayId;
	}

	//
	// Encode/Decode methods
	//

	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		trayId = xdr.getInt();
		slot = xdr.getInt();
		saId.xdrDecode(xdr);
		thisController.xdrDecode(xdr);
		// The count comes straight from the stream. A negative count makes the array allocation
		// throw NegativeArraySizeException.
		int len = xdr.getInt();
		// A fresh array replaces any previous list. Each element gets a new ControllerRef before
		// it decodes itself.
		allControllers = new ControllerRef[len];
		for (int i = 0; i < len; i++) {
			allControllers[i] = new ControllerRef();
			allControllers[i].xdrDecode(xdr);
		}
	}

	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		xdr.putInt(trayId);
		xdr.putInt(slot);
		saId.xdrEncode(xdr);
		thisController.xdrEncode(xdr);
		// A null list is written as count 0, so a null list decodes back as an empty array. With
		// three controllers the stream holds 3 followed by three encoded references.
		int len = (allControllers == null) ? 0 : allControllers.length;
		xdr.putInt(len);
		for (int i = 0; i < len; i++) {
			allControllers[i].xdrEncode(xdr);
		}
	}
}
