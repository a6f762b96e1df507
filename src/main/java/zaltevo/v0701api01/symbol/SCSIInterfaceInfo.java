/*
 * Describes one SCSI interface, its channel, id, speed, driver type, width, part string, revision
 * and two reserved byte fields, and moves it across an XDR stream. xdrEncode and xdrDecode visit
 * the fields in one order, with the driver type delegated to SCSIDriverType so its int sits
 * between speed and width.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SCSIInterfaceInfo implements XDRType, SYMbolAPIConstants {

	private int channel;

	private int scsiID;

	private int speed;

	private SCSIDriverType scsiType;

	private int width;

	private String part;

	private int revision;

	private byte [] reserved1;

	private byte [] reserved2;

	/**
	 * scsiType is created here because xdrDecode decodes into the existing object; the copy
	 * constructor shares that object, so decoding into a copy also changes the source's driver
	 * type.
	 */
	public SCSIInterfaceInfo() {
		super();
		this.scsiType = new SCSIDriverType();
	}

	public SCSIInterfaceInfo(SCSIInterfaceInfo other) {
		super();
		this.channel = other.channel;
		this.scsiID = other.scsiID;
		this.speed = other.speed;
		this.scsiType = other.scsiType;
		this.width = other.width;
		this.part = other.part;
		this.revision = other.revision;
		this.reserved1 = other.reserved1;
		this.reserved2 = other.reserved2;
	}

	public int getChannel() {
		return this.channel;
	}

	public String getPart() {
		return this.part;
	}

	public byte [] getReserved1() {
		return this.reserved1;
	}

	public byte [] getReserved2() {
		return this.reserved2;
	}

	public int getRevision() {
		return this.revision;
	}

	public int getScsiID() {
		return this.scsiID;
	}

	public SCSIDriverType getScsiType() {
		return this.scsiType;
	}

	public int getSpeed() {
		return this.speed;
	}

	public int getWidth() {
		return this.width;
	}

	public void setChannel(int aChannel) {
		this.channel = aChannel;
	}

	public void setPart(String aPart) {
		this.part = aPart;
	}

	public void setReserved1(byte [] aReserved1) {
		this.reserved1 = aReserved1;
	}

	public void setReserved2(byte [] aReserved2) {
		this.reserved2 = aReserved2;
	}

	public void setRevision(int aRevision) {
		this.revision = aRevision;
	}

	public void setScsiID(int aScsiID) {
		this.scsiID = aScsiID;
	}

	public void setScsiType(SCSIDriverType aScsiType) {
		this.scsiType = aScsiType;
	}

	public void setSpeed(int aSpeed) {
		this.speed = aSpeed;
	}

	public void setWidth(int aWidth) {
		this.width = aWidth;
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.channel= in.getInt();
		this.scsiID= in.getInt();
		this.speed= in.getInt();
		this.scsiType.xdrDecode(in);
		this.width= in.getInt();
		this.part= in.getString();
		this.revision= in.getInt();
		// reserved1 is exactly 12 bytes with no length prefix, matching putFixedOpaque with 12 in
		// xdrEncode, while reserved2 carries its own length as variable opaque data.
		this.reserved1= in.getFixedOpaque(12);
		this.reserved2= in.getVariableOpaque();
	}

	/**
	 * Must write fields in the order xdrDecode reads them; a change to one method's order or sizes
	 * needs the same change in the other.
	 */
	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putInt(this.channel);
		out.putInt(this.scsiID);
		out.putInt(this.speed);
		this.scsiType.xdrEncode(out);
		out.putInt(this.width);
		out.putString(this.part);
		out.putInt(this.revision);
		out.putFixedOpaque(this.reserved1, 12);
		out.putVariableOpaque(this.reserved2);
	}

}
