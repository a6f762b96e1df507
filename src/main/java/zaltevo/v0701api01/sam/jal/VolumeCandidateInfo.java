/*
 * Copies a VolumeCandidate and, during construction, swaps its free-extent ref and drive ref
 * tokens for the matching FreeExtentInfo and DriveInfo objects from a StorageArrayInfo. Each
 * lookup is a linear search using equals on the references. Any ref that finds no match stops
 * construction with return code 1001.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.v0701api01.symbol.DriveRef;
import zaltevo.v0701api01.symbol.VolumeCandidate;

public class VolumeCandidateInfo extends VolumeCandidate {
    private ManagementObjectReference
	m_FreeExtentRef;
    private FreeExtentInfo
	m_FreeExtentInfo;
    private ManagementObjectReference[]
	m_DriveRef;
    private DriveInfo[]
	m_DriveInfo;

    public VolumeCandidateInfo(VolumeCandidate vc,
	    StorageArrayInfo storageArrayInfo)
            throws ManagementOperationFailedException {
	super(vc);
	resolveReferences(vc, storageArrayInfo);
    }

    public DriveInfo[] getDriveInfos() {
	return m_DriveInfo;
    }

    public FreeExtentInfo getFreeExtentInfo() {
	return m_FreeExtentInfo;
    }

    /**
     * A null free-extent ref leaves m_FreeExtentInfo null without error.
     */
    private void resolveReferences(VolumeCandidate vc,
	    StorageArrayInfo storageArrayInfo)
            throws ManagementOperationFailedException {
	int numRefs = 0;
	DriveRef[] dr;
	DriveInfo[] driveInfos;
	FreeExtentInfo[] freeExtentInfo;

	m_FreeExtentRef = new ManagementObjectReference(
		vc.getFreeExtentRef().getRefToken());
	if (m_FreeExtentRef.isNull() == false) {
	    freeExtentInfo = storageArrayInfo.getFreeExtentInfos();
	    for (int i = 0; i < freeExtentInfo.length; i++) {
		if (m_FreeExtentRef.equals(freeExtentInfo[i].getReference())
			== true) {
		    m_FreeExtentInfo = freeExtentInfo[i];
		    break;
		}
	    }
	    if (m_FreeExtentInfo == null) {
		throw new ManagementOperationFailedException(new JALReturnCode(
			1001));
	    }
	}
	// A null drive list gives empty arrays. Otherwise the resolved drives keep the candidate's
	// order, so refs [D2, D1] give [info of D2, info of D1].
	dr = vc.getDriveRefList().getDriveRef();
	if (dr != null) numRefs = dr.length;
	m_DriveRef = new ManagementObjectReference[numRefs];
	for (int i = 0; i < numRefs; i++)
	    m_DriveRef[i] = new ManagementObjectReference(dr[i].getRefToken());
	m_DriveInfo = new DriveInfo[m_DriveRef.length];
	driveInfos = storageArrayInfo.getDriveInfos();
	for (int i = 0; i < m_DriveRef.length; i++) {
	    m_DriveInfo[i] = null;
	    for (int j = 0; j < driveInfos.length; j++) {
		if (m_DriveRef[i].equals(driveInfos[j].getReference()) == true) {
		    m_DriveInfo[i] = driveInfos[j];
		    break;
		}
	    }
	    if (m_DriveInfo[i] == null) {
		throw new ManagementOperationFailedException(new JALReturnCode(
			1001));
	    }
	}
    }
}
