/*
 * Copies a VolumeGroup and stores its own ref token and those of its current and preferred
 * managers as ManagementObjectReferences. swizzleReferences later turns the two manager refs into
 * ControllerInfo objects through an ObjectGraph, and asks each one to resolve its own references
 * in turn.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.VolumeGroup;

public class VolumeGroupInfo extends VolumeGroup
	implements ManagementObjectVersion {
    private ManagementObjectReference
	m_Ref;
    private ManagementObjectReference
	m_CurrentManagerRef;
    private ControllerInfo
	m_CurrentManagerInfo;
    private ManagementObjectReference
	m_PreferredManagerRef;
    private ControllerInfo
	m_PreferredManagerInfo;

    public VolumeGroupInfo(VolumeGroup volumeGroup) {
	super(volumeGroup);
	m_Ref = new ManagementObjectReference(
		volumeGroup.getVolumeGroupRef().getRefToken());
	m_CurrentManagerRef = new ManagementObjectReference(
		volumeGroup.getCurrentManager().getRefToken());
	m_PreferredManagerRef = new ManagementObjectReference(
		volumeGroup.getPreferredManager().getRefToken());
    }

    /**
     * Null until swizzleReferences resolves a non-null current-manager ref; it stays null when
     * that ref is null.
     */
    public ControllerInfo getCurrentManagerInfo() {
	return m_CurrentManagerInfo;
    }

    public ControllerInfo getPreferredManagerInfo() {
	return m_PreferredManagerInfo;
    }

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    public boolean isRoot() {
	return false;
    }

    /**
     * A manager is looked up only while its info is still null and its ref is not null, so once
     * both are resolved, further calls do no lookups. An unresolved ref is reported on stderr and
     * to the trace at level 0 instead of being thrown; the info stays null, so a later call tries
     * again.
     */
    public void swizzleReferences(ObjectGraph graph) {
	String error = null;

	if ((m_CurrentManagerInfo == null) && (m_CurrentManagerRef.isNull() == false)) {
	    m_CurrentManagerInfo = (ControllerInfo)graph.resolveReference(
		    m_CurrentManagerRef);
	    if (m_CurrentManagerInfo != null) {
		m_CurrentManagerInfo.swizzleReferences(graph);
	    } else {
		error = new String(new StringBuffer("**** VolumeGroupInfo: ref ").
			append(Trace.bytesToString(m_Ref.getRawRef())).
			append(" contains bad currentManagerRef ").
			append(Trace.bytesToString(m_CurrentManagerRef.getRawRef())).toString());
		System.err.println(error);
		Trace.println(0, error);
	    }
	}
	// Same steps as the current manager, kept separate so that a failure on one ref does not stop
	// the other from being resolved.
	if ((m_PreferredManagerInfo == null) && (m_PreferredManagerRef.isNull() == false)) {
	    m_PreferredManagerInfo = (ControllerInfo)graph.resolveReference(
		    m_PreferredManagerRef);
	    if (m_PreferredManagerInfo != null) {
		m_PreferredManagerInfo.swizzleReferences(graph);
	    } else {
		error = new String(new StringBuffer("**** VolumeGroupInfo: ref ").
			append(Trace.bytesToString(m_Ref.getRawRef())).
			append(" contains bad preferredManagerRef ").
			append(Trace.bytesToString(m_PreferredManagerRef.getRawRef())).toString());
		System.err.println(error);
		Trace.println(0, error);
	    }
	}
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("VolumeGroupInfo | ");

	sb.append(m_Ref);
	return sb.toString();
    }
}
