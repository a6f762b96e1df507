package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.sam.jal.ManagementObjectReference;

/**
 * The storage array controller data row data element. This object
 * stores the total data that represent the IO per second, the read percentage, 
 * the cache hit percentage, and the total amount of data that has been 
 * transferred for a controller in a storage array. These attributes update 
 * periodically to represent the current state of the storage array 
 * controller.
 */
class ControllerRowData extends RowData
{
	/**
	 * The controller specifier that the computations are based on.
	 */
	private ControllerSpecifier m_Specifier;

	/**
	 * Constructor. This constructor receives a controller specifier and
	 * an display name that corresponds to one (1) entry in the table.
	 * Each controller will have one (1) controller row.
	 *
	 * @param specifier the controller specifier
	 * @param deviceName the name of the display entry the controller 
	 * corresponds to
	 */
	public ControllerRowData( ControllerSpecifier specifier, 
		String deviceName )
    {
        m_Specifier = specifier;
		m_DeviceName = deviceName;

		zeroData();
	}

   /**
	* This method is used to recompute the values of all of the attributes
	* for the performance element.
	*/
	public void computeData()
	{
        // The block size is overwritten for each volume before it is used.
        int blkSize = 1;
        long totalRequests = 0;
        long requests = 0;
        long totalReadRequests = 0;
        long blocks = 0;
        long totalBlocks = 0;
        long totalReadChecks = 0;
        long totalReadHits = 0;
        long timeInterval = 0;
        long totalKB = 0;
        long KB = 0;

        timeInterval = m_Specifier.getSampleInterval();

        for( int i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
			 totalRequests += m_Specifier.getTotalRequests( i );
		}

        // This is the growth since the previous refresh, because m_TotalIOs still holds the count
        // from the last refresh at this point.
        requests = ( totalRequests - m_TotalIOs );

        // A zero interval gives a rate of 0 rather than dividing by zero. For example, 500 new
        // requests over an interval of 5 gives 100 per second.
        if( timeInterval != 0 )
        {
            m_CurrentIOsPerSecond = ( double ) requests / ( timeInterval );
		}
        else
            m_CurrentIOsPerSecond = 0;

        // The peak is kept across refreshes and is only ever raised here.
        if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

		// This is updated only after the delta is taken, so that the next refresh measures from
		// this count.
		m_TotalIOs = totalRequests;

		for( int i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
			totalReadRequests += m_Specifier.getTotalReadRequests( i );
        }

        // Both counts are cumulative, so this is a lifetime percentage and not a percentage for
        // the interval.
        if( totalRequests != 0 )
        {
            m_ReadPercentage = ( double ) totalReadRequests / totalRequests *
                100;
        }
        else
            m_ReadPercentage = 0;

		for( int i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
			totalReadHits += m_Specifier.getTotalCacheReadHits( i );
			totalReadChecks += m_Specifier.getTotalCacheReadChecks( i );
        }

        if( totalReadChecks != 0 )
        {
            m_CacheHitPercentage = ( double ) totalReadHits / totalReadChecks
                * 100;
        }
        else
            m_CacheHitPercentage = 0;

		for( int i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
            blkSize = m_Specifier.getVolumeInfoAtIndex( i ).
                getBlkSize();
            // For example, 4096 blocks of 512 bytes gives 2048 KB. The compound assignment narrows
            // the result to long.
            KB += ( m_Specifier.getTotalBlocks( i ) * ( ( double ) blkSize / 1024 ) );
        }

        totalKB = KB;
        // From here on KB holds only the growth in this interval. The cumulative value was saved
        // just above for the next refresh.
        KB -= m_TotalKB;

        m_TotalKB = totalKB;

        if( timeInterval != 0 )
        {
            m_CurrentKBperSecond = ( double ) KB / ( timeInterval );
        }
        else
            m_CurrentKBperSecond = 0;

        if( m_CurrentKBperSecond > m_MaximumKBperSecond )
            m_MaximumKBperSecond = m_CurrentKBperSecond;

		// The trace receives per-interval deltas for requests and KB.
		displayComputationTraceData( requests, totalReadRequests, totalReadChecks,
            totalReadHits, KB );
	}

	/**
	 * Displays trace data for each of the device row's attributes
	 */
	private void displayComputationTraceData( long requests, long totalReadRequests,
        long totalReadChecks, long totalReadHits, long KB )
	{
		Trace.println( 13, m_DeviceName +
            " computations:" );
        Trace.println( 13,
            "  Sample interval: " + m_Specifier.getSampleInterval() );
		Trace.println( 13,
			"  Requests in this interval: " + requests );
		Trace.println( 13,
			"  Requests: " + m_TotalIOs );
		Trace.println( 13,
			"  Read requests: " + totalReadRequests );
		Trace.println( 13,
			"  Cache checks: " + totalReadChecks );
		Trace.println( 13,
			"  Cache hits: " + totalReadHits );
		Trace.println( 13,
			"  KB in this interval: " + KB );
		Trace.println( 13,
			"  KB: " + m_TotalKB );
	}

   /**
	* Determines whether the specified object and this data element are equal.
	*
    * @param obj the object to compare to the data element.
	* @return whether the specified object and this object are equal
	*/
    public boolean equals( Object obj )
    {
		boolean 	isEqual = false;
        ManagementObjectReference objRef = null;

		if( obj instanceof ControllerRowData )
		{
			// Two rows are equal when their controllers share the same management object
			// reference, whatever their display names.
			objRef = ( ( ControllerRowData )obj ).getSpecifier().
				getControllerInfo().getReference();

			if( m_Specifier.getControllerInfo().getReference().equals( objRef ) )
				isEqual = true;
		}

		return isEqual;
    }

 	/**
 	 * Returns the controller specifier for this row.
 	 * 
 	 * @return the controller specifier
 	 */ 
 	public ControllerSpecifier getSpecifier()
 	{
 	     return m_Specifier;
 	}

}
