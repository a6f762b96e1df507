package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.Volume;

/**
 * A Volume exposes the way in which data is logically laid out within a 
 * storage array.
 */
public class VolumeInfo extends Volume
	implements ManagementObjectVersion
{
	//
	// Constructors
	//
	/**
	 * Construct a VolumeInfo from a Volume.
	 */
	public VolumeInfo( Volume volume )
	{
		// The superclass copy comes first because the references below read the volume's own ref
		// tokens.
		super( volume );
		m_Ref = new ManagementObjectReference( volume.getVolumeRef().getRefToken() );
		m_VolumeGroupRef = new ManagementObjectReference( volume.getVolumeGroupRef().getRefToken() );
	}

	//
	// Object implementation
	//
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	//
	// Volume implementation
	//
	/**
	 * Determine if this volume is the root volume for the Interface Configuration 
	 * reported on the specified controller.
	 * @return <code>true</code> if this volume is the root volume
	 * for the Interface Configuration; <code>false</code> otherwise.
	 */
	// XXX Is this behavior exposed in the api?
	public boolean isRoot()
	{
		return false;
	}
	
	public String getUserAssignedLabel()
	{
		return UnicodeTranslator.getString( super.getLabel().getValue() );
	}
	
	//
	// Refs
	// 

	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	/**
	 * Resolves the stored volume group ref into a live object once; later calls return at once
	 * because the group is already set.
	 */
	public void swizzleReferences( ObjectGraph graph )
	{
		if ( m_VolumeGroupInfo != null )
		{
			// Already swizzled
			return;
		}
		// A null group ref leaves the group unset, so getVolumeGroupInfo returns null for this
		// volume.
		if ( m_VolumeGroupRef.isNull() )
		{
			return;
		}

		m_VolumeGroupInfo = (VolumeGroupInfo)graph.resolveReference( m_VolumeGroupRef );

		// A failed lookup leaves the group null and is only reported, so a later call will try to
		// resolve it again.
		if ( m_VolumeGroupInfo != null )
		{
			m_VolumeGroupInfo.swizzleReferences( graph );
		}
		else
		{
			String err = new String( "**** VolumeInfo: ref " +Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad volumeGroupRef " + Trace.bytesToString( m_VolumeGroupRef.getRawRef() ) );
			System.err.println( err );
			Trace.println( 0, err );
		}

		return;
	}

 	//
	// Class implementation
	//
	public String toString()
	{
		StringBuffer buf = new StringBuffer( "VolumeInfo" );
		buf.append( " | " );
		buf.append( m_Ref );
		buf.append( " | " );
		buf.append( "volume=" +super.getVolumeHandle() );
		return buf.toString();
	}

	private ManagementObjectReference	m_Ref;

	private ManagementObjectReference 	m_VolumeGroupRef;
	private VolumeGroupInfo 			m_VolumeGroupInfo;
}
