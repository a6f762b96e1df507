package zaltevo.v0701api01.sam.performancemonitor;

import zaltevo.trace.Trace;

/**
 * The array totals data row data element. This object stores the total data
 * that represent the total amount of IOs per second, the read percentage, 
 * the cache hit percentage over the entire storage array, and the total amount
 * of data that has been transferred. These attributes update periodically to 
 * represent the current state of the storage array.
 */
class ArrayTotalsRowData extends RowData
{
	/**
	 * The controller specifiers the array totals computations are
	 * based on.
	 */
	private ControllerSpecifier[] m_Specifiers;

    /**
     * The total number of volumes that this storage array contains.
     */
    private int m_TotalVolumes;

	/**
	 * The total number of requests to the array as of the last refresh for
	 * each controller.
	 */
	private long[] m_TotalIOsByController;

    /**
     * The total number of kilobytes that the storage array has received as
     * of the last refresh for each controller.
     */
    private long[] m_TotalKbByController;

	/**
	 * Constructor. This constructor receives an array of controller
	 * specifiers that correspond to one (1) entry in the storage array table.
	 * Each storage array will have one (1) array totals row.
	 *
	 * @param specifiers array of controller specifiers
	 */
    public ArrayTotalsRowData( ControllerSpecifier[] specifiers )
    {
		// The label is looked up from resources, so the totals row has the same display name on
		// every storage array.
		m_DeviceName = new String( Resource.getString( "ARRAY_TOTALS_LABEL" ) );
		m_Specifiers = specifiers;

        if( m_Specifiers != null )
        {
            for( int i = 0; i < m_Specifiers.length; i++ )
            {
                // The volume count is summed over all controllers, so the total covers the whole
                // array.
                m_TotalVolumes += m_Specifiers[ i ].getVolumeInfoCount();
            }
        }

        m_TotalIOsByController = new long[ m_Specifiers.length ];
        m_TotalKbByController = new long[ m_Specifiers.length ];

		// The per-controller arrays must be allocated before this call, because zeroData walks
		// them by their length.
		zeroData();
    }

	/**
	 * This method is used to recompute the values of all of the attributes
	 * for the performance element.
	 */
    public void computeData()
    {
        int blkSize = 0;
        int controllerInSlot = 0;
        int processor = 0;
        long totalRequests = 0;
        long timeInterval = 0;
        long currentArrayRequests = 0;
        long currentArrayKb = 0;
        long totalReadRequests = 0;
        long totalReadChecks = 0;
        long totalReadHits = 0;
        long totalControllerKb = 0;
        m_CurrentIOsPerSecond = 0;

 		for( int i = 0; i < m_Specifiers.length; i++ )
        {
            // Each controller keeps its own sample interval, so its rate is worked out separately
            // and the rates are then added together.
            timeInterval = m_Specifiers[ i ].getSampleInterval();
            totalControllerKb = 0;

            for( int j = 0; j < m_Specifiers[ i ].getVolumeInfoCount(); j++ )
            {
                totalControllerKb += m_Specifiers[ i ].getTotalRequests( j );
                currentArrayRequests += m_Specifiers[ i ].getTotalRequests( j );
            }

            // A zero interval adds nothing for that controller, which avoids division by zero.
            if( timeInterval != 0 )
            {
                // The rate is the growth in the cumulative count since the last refresh, divided
                // by the interval. For example, a count going from 1000 to 1600 over an interval
                // of 10 gives 60 per second.
                m_CurrentIOsPerSecond += ( double ) (totalControllerKb -
                    m_TotalIOsByController[ i ] ) / ( m_Specifiers[
                    i ].getSampleInterval() );
            }

            // This stores the cumulative count as the base for the next delta. The first refresh
            // after zeroing therefore counts everything seen so far as new.
            m_TotalIOsByController[ i ] = totalControllerKb;
        }

        // The peak holds the highest rate seen so far, and it only ever rises here.
        if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

        m_TotalIOs = currentArrayRequests;

		for( int i = 0; i < m_Specifiers.length; i++ )
        {
            for( int j = 0; j < m_Specifiers[ i ].getVolumeInfoCount(); j++ )
            {
				totalReadRequests += m_Specifiers[ i ].getTotalReadRequests( j );
            }
        }

        // This guards the division. For example, 300 reads out of 1200 requests gives 25.
        if( currentArrayRequests != 0 )
        {
            m_ReadPercentage = ( double ) totalReadRequests /
                currentArrayRequests * 100;
        }
        else
            m_ReadPercentage = 0;

 		for( int i = 0; i < m_Specifiers.length; i++ )
        {
            for( int j = 0; j < m_Specifiers[ i ].getVolumeInfoCount(); j++ )
            {
                totalReadHits += m_Specifiers[ i ].getTotalCacheReadHits( j );
                totalReadChecks += m_Specifiers[ i ].getTotalCacheReadChecks(
                    j );
            }
        }

        // This guards the division when no cache checks are reported. For example, 45 hits in 60
        // checks gives 75.
        if( totalReadChecks != 0 )
        {
            m_CacheHitPercentage = ( double ) totalReadHits /
                totalReadChecks * 100;
        }
        else
            m_CacheHitPercentage = 0;

        // Both fields are running sums over the controllers, so they start from zero on every
        // refresh.
        m_CurrentKBperSecond = 0;
        m_TotalKB = 0;

		for( int i = 0; i < m_Specifiers.length; i++ )
        {
            timeInterval = m_Specifiers[ i ].getSampleInterval();
            totalControllerKb = 0;

            for( int j = 0; j < m_Specifiers[ i ].getVolumeInfoCount(); j++ )
            {
                blkSize = m_Specifiers[ i ].getVolumeInfoAtIndex( j ).getBlkSize();
                // Blocks are converted to KB using each volume's block size. For example, 2048
                // blocks of 512 bytes gives 1024 KB. The compound assignment narrows the result
                // back to long.
                totalControllerKb += ( m_Specifiers[ i ].getTotalBlocks( j ) *
                    ( ( double ) blkSize / 1024 ) );
            }

            if( timeInterval != 0 )
            {
                m_CurrentKBperSecond += ( double ) (totalControllerKb -
                    m_TotalKbByController[ i ] ) / ( m_Specifiers[
                    i ].getSampleInterval() );
            }

            // The cumulative KB is kept per controller so that the next refresh can take a delta
            // for each one.
            m_TotalKbByController[ i ] = totalControllerKb;
            m_TotalKB += totalControllerKb;
        }

        if( m_CurrentKBperSecond > m_MaximumKBperSecond )
            m_MaximumKBperSecond = m_CurrentKBperSecond;

		displayComputationTraceData( totalReadRequests, totalReadHits,
            totalReadChecks );
    }

	/**
	 * Displays trace data for each of the device row's attributes
	 */
	private void displayComputationTraceData( long totalReadRequests,
        long totalReadHits, long totalReadChecks )
	{
		Trace.println( 13,
            "Storage array computations: " );

        for( int i = 0; i < m_Specifiers.length; i++ )
        {
            int controllerInSlot = m_Specifiers[ i ].getControllerInfo().
                getPhysicalLocation().getSlot();
            Trace.println( 13,
                "  Requests for controller in slot " + controllerInSlot + 
                ": " + m_TotalIOsByController[ i ] );
            Trace.println( 13,
                "  KB for controller in slot " + controllerInSlot + 
                ": " + m_TotalKbByController[ i ] );
            Trace.println( 13,
                "  Sample interval for controller in slot " +
                controllerInSlot + ": " + m_Specifiers[ i ].getSampleInterval() );
        }

		Trace.println( 13,
            "  Storage array requests: " + m_TotalIOs );
		Trace.println( 13,
            "  Storage array KB: " + m_TotalKB );

		Trace.println( 13,
            "  Read requests: " + totalReadRequests );
		Trace.println( 13,
            "  Cache checks: " + totalReadChecks );
		Trace.println( 13,
            "  Cache hits: " + totalReadHits );
	}

   /**
	* Determines whether the specified object and this data element are equal.
	*
    * @param obj the object to compare to the data element.
	* @return whether the specified object and this object are equal
	*/
  public boolean equals( Object obj )
   {
		// Any two totals rows count as equal, since each storage array has only one of them.
		boolean 	isEqual = false;

		if( obj instanceof ArrayTotalsRowData )
		{
			isEqual = true;
		}

		return isEqual;
   }

	/**
	 * This method zeros the performance data, including the per-controller
	 * totals.
	 */
	public void zeroData()
	{
        int processor = 0;

        super.zeroData();

		// The array lengths are fixed by the constructor, so the two arrays always have the same
		// length.
		for( int i = 0; i < m_TotalIOsByController.length; i++ )
        {
			m_TotalIOsByController[ i ] = 0;
			m_TotalKbByController[ i ] = 0;
        }
    }
}
