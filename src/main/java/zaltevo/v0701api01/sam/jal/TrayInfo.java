/*
 * Copies a Tray and adds a ManagementObjectReference built from its tray ref token. It has no
 * references to resolve, so swizzleReferences does nothing, and it is never a root.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.Tray;

public class TrayInfo extends Tray implements ManagementObjectVersion {
    private ManagementObjectReference
	m_Ref;

    public TrayInfo(Tray tray) {
	super(tray);
	m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
    }

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    public boolean isRoot() {
	return false;
    }

    public void swizzleReferences(ObjectGraph graph) {}

    public String toString() {
	StringBuffer sb = new StringBuffer("TrayInfo | ");

	sb.append(m_Ref);
	return sb.toString();
    }
}
