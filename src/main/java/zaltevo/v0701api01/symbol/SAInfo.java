/*
 * Carries a storage array's status flags, identifier, label, boot time, version data and reserved
 * fields, and serializes them to and from an XDR stream. xdrEncode and xdrDecode visit the fields
 * in one shared order, delegating the nested identifier and label to their own xdrEncode and
 * xdrDecode so their bytes sit inline in the stream. Decoding writes into the nested objects the
 * instance already holds, so saId and storageArrayLabel must be non-null before xdrDecode, which
 * the no-argument constructor arranges. The four int arrays travel as a count followed by that
 * many ints, and the two trailing byte arrays as variable opaque data.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class SAInfo implements XDRType, SYMbolAPIConstants {

	private boolean needsAttention;

	private boolean fixing;

	private SAIdentifier saId;

	private String managementClassName;

	private UserAssignedLabel storageArrayLabel;

	private long bootTime;

	private byte [] fwVersion;

	private byte [] appVersion;

	private byte [] bootVersion;

	private String nvsramVersion;

	private String fwPrefix;

	private String res1;

	private String res2;

	private int [] res3;

	private int [] res4;

	private int [] res5;

	private int [] res6;

	private byte [] res7;

	private byte [] res8;

	/**
	 * Allocates the identifier and label up front because xdrDecode fills them in place rather
	 * than replacing them; the other reference fields stay null until set or decoded.
	 */
	public SAInfo() {
		super();
		this.saId = new SAIdentifier();
		this.storageArrayLabel = new UserAssignedLabel();
	}

	/**
	 * Copies each field by reference: the copy shares the source's SAIdentifier, label and arrays,
	 * so decoding into the copy's saId or editing an array element changes the source as well.
	 */
	public SAInfo(SAInfo other) {
		super();
		this.needsAttention = other.needsAttention;
		this.fixing = other.fixing;
		this.saId = other.saId;
		this.managementClassName = other.managementClassName;
		this.storageArrayLabel = other.storageArrayLabel;
		this.bootTime = other.bootTime;
		this.fwVersion = other.fwVersion;
		this.appVersion = other.appVersion;
		this.bootVersion = other.bootVersion;
		this.nvsramVersion = other.nvsramVersion;
		this.fwPrefix = other.fwPrefix;
		this.res1 = other.res1;
		this.res2 = other.res2;
		this.res3 = other.res3;
		this.res4 = other.res4;
		this.res5 = other.res5;
		this.res6 = other.res6;
		this.res7 = other.res7;
		this.res8 = other.res8;
	}

	public byte [] getAppVersion() {
		return this.appVersion;
	}

	public long getBootTime() {
		return this.bootTime;
	}

	public byte [] getBootVersion() {
		return this.bootVersion;
	}

	public boolean getFixing() {
		return this.fixing;
	}

	public String getFwPrefix() {
		return this.fwPrefix;
	}

	public byte [] getFwVersion() {
		return this.fwVersion;
	}

	public String getManagementClassName() {
		return this.managementClassName;
	}

	public boolean getNeedsAttention() {
		return this.needsAttention;
	}

	public String getNvsramVersion() {
		return this.nvsramVersion;
	}

	public String getRes1() {
		return this.res1;
	}

	public String getRes2() {
		return this.res2;
	}

	public int [] getRes3() {
		return this.res3;
	}

	public int [] getRes4() {
		return this.res4;
	}

	public int [] getRes5() {
		return this.res5;
	}

	public int [] getRes6() {
		return this.res6;
	}

	public byte [] getRes7() {
		return this.res7;
	}

	public byte [] getRes8() {
		return this.res8;
	}

	public SAIdentifier getSaId() {
		return this.saId;
	}

	public UserAssignedLabel getStorageArrayLabel() {
		return this.storageArrayLabel;
	}

	public void setAppVersion(byte [] aAppVersion) {
		this.appVersion = aAppVersion;
	}

	public void setBootTime(long aBootTime) {
		this.bootTime = aBootTime;
	}

	public void setBootVersion(byte [] aBootVersion) {
		this.bootVersion = aBootVersion;
	}

	public void setFixing(boolean aFixing) {
		this.fixing = aFixing;
	}

	public void setFwPrefix(String aFwPrefix) {
		this.fwPrefix = aFwPrefix;
	}

	public void setFwVersion(byte [] aFwVersion) {
		this.fwVersion = aFwVersion;
	}

	public void setManagementClassName(String aManagementClassName) {
		this.managementClassName = aManagementClassName;
	}

	public void setNeedsAttention(boolean aNeedsAttention) {
		this.needsAttention = aNeedsAttention;
	}

	public void setNvsramVersion(String aNvsramVersion) {
		this.nvsramVersion = aNvsramVersion;
	}

	public void setRes1(String aRes1) {
		this.res1 = aRes1;
	}

	public void setRes2(String aRes2) {
		this.res2 = aRes2;
	}

	public void setRes3(int [] aRes3) {
		this.res3 = aRes3;
	}

	public void setRes4(int [] aRes4) {
		this.res4 = aRes4;
	}

	public void setRes5(int [] aRes5) {
		this.res5 = aRes5;
	}

	public void setRes6(int [] aRes6) {
		this.res6 = aRes6;
	}

	public void setRes7(byte [] aRes7) {
		this.res7 = aRes7;
	}

	public void setRes8(byte [] aRes8) {
		this.res8 = aRes8;
	}

	public void setSaId(SAIdentifier aSaId) {
		this.saId = aSaId;
	}

	public void setStorageArrayLabel(UserAssignedLabel aStorageArrayLabel) {
		this.storageArrayLabel = aStorageArrayLabel;
	}

	/**
	 * Must consume fields in the same order and with the same sizes that xdrEncode produces; any
	 * mismatch shifts every later field.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError {
		this.needsAttention= in.getBoolean();
		this.fixing= in.getBoolean();
		this.saId.xdrDecode(in);
		this.managementClassName= in.getString();
		this.storageArrayLabel.xdrDecode(in);
		this.bootTime= in.getLong();
		// Each version field is read as exactly 4 opaque bytes with no length prefix, matching the
		// 4 passed to putFixedOpaque in xdrEncode.
		this.fwVersion= in.getFixedOpaque(4);
		this.appVersion= in.getFixedOpaque(4);
		this.bootVersion= in.getFixedOpaque(4);
		this.nvsramVersion= in.getString();
		// Passes 15 to getString, the same figure xdrEncode hands to putString for this field; the
		// two must be changed together.
		this.fwPrefix= in.getString(15);
		this.res1= in.getString();
		this.res2= in.getString();
		// Each array is preceded by its element count; a count of 0 yields an empty array rather
		// than null, and a negative count makes the array allocation throw
		// NegativeArraySizeException before any element is read.
		int res3Count = in.getInt();
		this.res3 = new int[res3Count];
		for (int i = 0; i < res3Count; i++) {
			this.res3[i]= in.getInt();
		}
		int res4Count = in.getInt();
		this.res4 = new int[res4Count];
		for (int i = 0; i < res4Count; i++) {
			this.res4[i]= in.getInt();
		}
		int res5Count = in.getInt();
		this.res5 = new int[res5Count];
		for (int i = 0; i < res5Count; i++) {
			this.res5[i]= in.getInt();
		}
		int res6Count = in.getInt();
		this.res6 = new int[res6Count];
		for (int i = 0; i < res6Count; i++) {
			this.res6[i]= in.getInt();
		}
		this.res7= in.getVariableOpaque();
		this.res8= in.getVariableOpaque();
	}

	/**
	 * Nested objects are encoded by their own xdrEncode at the point where xdrDecode expects them,
	 * so both methods must keep saId after the two flags and the label after managementClassName.
	 */
	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putBoolean(this.needsAttention);
		out.putBoolean(this.fixing);
		this.saId.xdrEncode(out);
		out.putString(this.managementClassName);
		this.storageArrayLabel.xdrEncode(out);
		out.putLong(this.bootTime);
		out.putFixedOpaque(this.fwVersion, 4);
		out.putFixedOpaque(this.appVersion, 4);
		out.putFixedOpaque(this.bootVersion, 4);
		out.putString(this.nvsramVersion);
		out.putString(this.fwPrefix, 15);
		out.putString(this.res1);
		out.putString(this.res2);
		// A null array is written as count 0 with no elements, so it comes back from xdrDecode as
		// an empty array; for example res3 = {7, 9} writes 2, 7, 9.
		int res3Count = this.res3 == null ? 0 : this.res3.length;
		out.putInt(res3Count);
		for (int i = 0; i < res3Count; i++) {
			out.putInt(this.res3[i]);
		}
		int res4Count = this.res4 == null ? 0 : this.res4.length;
		out.putInt(res4Count);
		for (int i = 0; i < res4Count; i++) {
			out.putInt(this.res4[i]);
		}
		int res5Count = this.res5 == null ? 0 : this.res5.length;
		out.putInt(res5Count);
		for (int i = 0; i < res5Count; i++) {
			out.putInt(this.res5[i]);
		}
		int res6Count = this.res6 == null ? 0 : this.res6.length;
		out.putInt(res6Count);
		for (int i = 0; i < res6Count; i++) {
			out.putInt(this.res6[i]);
		}
		// The two reserved byte arrays close the record; they go out as variable opaque data,
		// mirroring the getVariableOpaque reads at the end of xdrDecode.
		out.putVariableOpaque(this.res7);
		out.putVariableOpaque(this.res8);
	}

}
