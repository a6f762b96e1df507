/*
 * Holds the description of one ESM module and converts it to and from XDR form. xdrDecode reads
 * eleven values into the fields in a fixed order, and xdrEncode writes them back in that same
 * order. The two methods must therefore change together, or every field read after the change
 * falls out of line. The nested interface data is decoded in place rather than replaced. Getters
 * and setters hand out and take in the stored references without copying them.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/***********************************************************************
 * ESM module information.
 **********************************************************************/
public class ESMInfo implements XDRType, SYMbolAPIConstants
{
	private boolean nonRedundantAccess;
	private java.lang.String partNumber;
	private long manufacturerDate;
	private java.lang.String manufacturer;
	private java.lang.String fruType;
	private java.lang.String softwareVersion;
	/**
	 * Created up front because xdrDecode fills this object in place; if a setter stores null here,
	 * both xdrDecode and xdrEncode fail on the call to it.
	 */
	private ESMInterfaceTypeData esmInterfaceData = new ESMInterfaceTypeData();
	private java.lang.String productID;
	private int workingChannel;
	/**
	 * Always exactly 8 bytes on the wire, read and written as fixed opaque data.
	 */
	private byte[] reserved1;
	/**
	 * Variable-length, so its size comes from the stream rather than from this class.
	 */
	private byte[] reserved2;


	/**
	 * Constructor
	 */
	public ESMInfo()
	{
	}

	/**
	 * Copy Constructor
	 */
	public ESMInfo(ESMInfo copy)
	{
		this.nonRedundantAccess = copy.nonRedundantAccess;
		this.partNumber = copy.partNumber;
		this.manufacturerDate = copy.manufacturerDate;
		this.manufacturer = copy.manufacturer;
		this.fruType = copy.fruType;
		this.softwareVersion = copy.softwareVersion;
		// Shares the nested object with the source rather than duplicating it, so decoding into
		// either instance overwrites the interface data seen by the other.
		this.esmInterfaceData = copy.esmInterfaceData;
		this.productID = copy.productID;
		this.workingChannel = copy.workingChannel;
		// The byte arrays are shared with the source too, so changing their bytes through one
		// instance shows in the other.
		this.reserved1 = copy.reserved1;
		this.reserved2 = copy.reserved2;
	}

	public ESMInterfaceTypeData getEsmInterfaceData() { return esmInterfaceData; }
	public java.lang.String getFruType() { return fruType; }
	public java.lang.String getManufacturer() { return manufacturer; }
	public long getManufacturerDate() { return manufacturerDate; }
	public boolean getNonRedundantAccess() { return nonRedundantAccess; }
	public java.lang.String getPartNumber() { return partNumber; }
	public java.lang.String getProductID() { return productID; }
	public byte[] getReserved1() { return reserved1; }
	public byte[] getReserved2() { return reserved2; }
	public java.lang.String getSoftwareVersion() { return softwareVersion; }
	public int getWorkingChannel() { return workingChannel; }

	public void setEsmInterfaceData(ESMInterfaceTypeData newEsmInterfaceData) { esmInterfaceData = newEsmInterfaceData; }
	public void setFruType(java.lang.String newFruType) { fruType = newFruType; }
	public void setManufacturer(java.lang.String newManufacturer) { manufacturer = newManufacturer; }
	public void setManufacturerDate(long newManufacturerDate) { manufacturerDate = newManufacturerDate; }
	public void setNonRedundantAccess(boolean newNonRedundantAccess) { nonRedundantAccess = newNonRedundantAccess; }
	public void setPartNumber(java.lang.String newPartNumber) { partNumber = newPartNumber; }
	public void setProductID(java.lang.String newProductID) { productID = newProductID; }
	public void setReserved1(byte[] newReserved1) { reserved1 = newReserved1; }
	public void setReserved2(byte[] newReserved2) { reserved2 = newReserved2; }
	public void setSoftwareVersion(java.lang.String newSoftwareVersion) { softwareVersion = newSoftwareVersion; }
	public void setWorkingChannel(int newWorkingChannel) { workingChannel = newWorkingChannel; }

	/**
	 * Deserialize the object from the XDR input stream.
	 *
	 * @input xdrIn - XDR input stream to deserialize from.
	 */
	public void xdrDecode(XDRInputStream xdrIn) throws RPCError 
	{
        nonRedundantAccess = xdrIn.getBoolean();
        partNumber = xdrIn.getString();
        manufacturerDate = xdrIn.getLong();
        manufacturer = xdrIn.getString();
        fruType = xdrIn.getString();
        softwareVersion = xdrIn.getString();
        // Consumes a variable number of bytes: the interface type, then port info only when that
        // type's value is 2. productID is read from wherever that ends.
        esmInterfaceData.xdrDecode(xdrIn);
        productID = xdrIn.getString();
        workingChannel = xdrIn.getInt();
        // The size 8 must match the size passed to putFixedOpaque in xdrEncode, or a round trip
        // shifts every later field.
        reserved1 = xdrIn.getFixedOpaque(8);
        reserved2 = xdrIn.getVariableOpaque();
	}

	/**
	 * Write the object to the XDR output stream.
	 *
	 * @param xdrOut - XDR output stream to serialize the object to.
	 */
	public void xdrEncode(XDROutputStream xdrOut) throws RPCError 
	{
        xdrOut.putBoolean(nonRedundantAccess);
        xdrOut.putString(partNumber);
        xdrOut.putLong(manufacturerDate);
        xdrOut.putString(manufacturer);
        xdrOut.putString(fruType);
        xdrOut.putString(softwareVersion);
        // Writes port info only when the interface type's value is 2, which mirrors the
        // conditional read in xdrDecode.
        esmInterfaceData.xdrEncode(xdrOut);
        xdrOut.putString(productID);
        xdrOut.putInt(workingChannel);
        xdrOut.putFixedOpaque(reserved1, 8);
        xdrOut.putVariableOpaque(reserved2);
	}
}
