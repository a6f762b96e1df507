/*
 * Holds one snapshot of performance counters for a single volume and moves it to and from the XDR
 * form used by the RPC layer. xdrEncode writes a long time value, then 43 int counters, then the
 * volume reference. xdrDecode reads the same fields in the same order, so the field list and both
 * methods must be changed together. Getters and setters only read and store fields; nothing here
 * computes, checks or resets a counter. volumeRef is the one piece of state that can be shared
 * with other objects, because the copy constructor and setVolumeRef keep references rather than
 * copies.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

/**
 * xdrEncode and xdrDecode are what VolumePerformanceInfoList calls on each entry to write or read
 * a whole list of these records.
 */
public class VolumePerformanceInfo implements XDRType, SYMbolAPIConstants
{

    /**
     * Every counter and time start at Java's default of zero. A fresh VolumeRef is created so that
     * xdrDecode can fill it in place; without it, xdrDecode would throw a NullPointerException at
     * its last step, after all counters were already read.
     */
    public VolumePerformanceInfo()
    {
        volumeRef = new VolumeRef();
    }

    /**
     * Copies all 44 primitive values one by one, so later changes to either object's counters do
     * not affect the other. volumeRef is assigned by reference, so both objects hold the same
     * VolumeRef, and xdrDecode on one fills that shared object for both. A field added to the
     * class must also be copied here, or the copy keeps its default. Passing null throws a
     * NullPointerException at the first field read.
     */
    public VolumePerformanceInfo(VolumePerformanceInfo copyFrom)
    {
        time = copyFrom.time;
        abortCount = copyFrom.abortCount;
        totalRequestsServiced = copyFrom.totalRequestsServiced;
        totalBlocksRequested = copyFrom.totalBlocksRequested;
        totalReadRequests = copyFrom.totalReadRequests;
        totalReadBlocksRequested = copyFrom.totalReadBlocksRequested;
        totalWriteRequests = copyFrom.totalWriteRequests;
        totalWriteBlocksRequested = copyFrom.totalWriteBlocksRequested;
        percentReadRequests = copyFrom.percentReadRequests;
        averageBlocksRequested = copyFrom.averageBlocksRequested;
        quickCheckCacheHits = copyFrom.quickCheckCacheHits;
        quickCheckCacheHitsBlocks = copyFrom.quickCheckCacheHitsBlocks;
        totalLargeReads = copyFrom.totalLargeReads;
        totalLargeReadBlocksRequested = copyFrom.totalLargeReadBlocksRequested;
        totalLargeWrites = copyFrom.totalLargeWrites;
        totalLargeWriteBlocksRequested = copyFrom.totalLargeWriteBlocksRequested;
        totalReadStripes = copyFrom.totalReadStripes;
        totalReadClusters = copyFrom.totalReadClusters;
        totalWriteStripes = copyFrom.totalWriteStripes;
        totalWriteClusters = copyFrom.totalWriteClusters;
        totalGroupWrites = copyFrom.totalGroupWrites;
        totalReadsWritesAlg1 = copyFrom.totalReadsWritesAlg1;
        totalReadsWritesAlg2 = copyFrom.totalReadsWritesAlg2;
        totalReadsWritesAlg3 = copyFrom.totalReadsWritesAlg3;
        totalReadsWritesAlg4 = copyFrom.totalReadsWritesAlg4;
        totalReadsWritesAlg5 = copyFrom.totalReadsWritesAlg5;
        totalReadsWritesAlg6 = copyFrom.totalReadsWritesAlg6;
        totalDataRepairsAttempted = copyFrom.totalDataRepairsAttempted;
        totalDataRepairSuccesses = copyFrom.totalDataRepairSuccesses;
        totalDataRepairFailures = copyFrom.totalDataRepairFailures;
        totalRPARequests = copyFrom.totalRPARequests;
        totalRPARequestWidth = copyFrom.totalRPARequestWidth;
        totalRPARequestDepth = copyFrom.totalRPARequestDepth;
        totalCacheReadRequests = copyFrom.totalCacheReadRequests;
        totalCacheReadCurrentDataRequests = copyFrom.totalCacheReadCurrentDataRequests;
        totalCacheReadOldDataRequests = copyFrom.totalCacheReadOldDataRequests;
        totalCacheReadCurrentParityRequests = copyFrom.totalCacheReadCurrentParityRequests;
        totalCacheReadOldParityRequests = copyFrom.totalCacheReadOldParityRequests;
        totalCacheDiskReads = copyFrom.totalCacheDiskReads;
        totalCacheReadChecks = copyFrom.totalCacheReadChecks;
        totalCacheReadCheckHits = copyFrom.totalCacheReadCheckHits;
        totalCacheFullSegmentOverWrites = copyFrom.totalCacheFullSegmentOverWrites;
        totalCachePartialSegmentOverWrites = copyFrom.totalCachePartialSegmentOverWrites;
        totalCacheWriteRequests = copyFrom.totalCacheWriteRequests;
        volumeRef = copyFrom.volumeRef;
    }

    /**
     * Writes the fields in a fixed order that xdrDecode mirrors exactly: time as a long, the 43
     * int counters from abortCount through totalCacheWriteRequests, then the volume reference
     * through its own xdrEncode. The reader can match each value to its field only by this order,
     * so swapping, adding or removing one call shifts every later value on the other side. An
     * RPCError from the stream propagates out, possibly after part of the record has been written.
     */
    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        // time is the only 64-bit field and the only one written with putLong, so the decoder must
        // read it with getLong to stay paired with the encoder for every field after it.
        xdr.putLong(time);
        xdr.putInt(abortCount);
        xdr.putInt(totalRequestsServiced);
        xdr.putInt(totalBlocksRequested);
        xdr.putInt(totalReadRequests);
        xdr.putInt(totalReadBlocksRequested);
        xdr.putInt(totalWriteRequests);
        xdr.putInt(totalWriteBlocksRequested);
        // percentReadRequests and averageBlocksRequested are sent as whatever int was last set or
        // decoded; they are not recomputed from the read and block totals above.
        xdr.putInt(percentReadRequests);
        xdr.putInt(averageBlocksRequested);
        xdr.putInt(quickCheckCacheHits);
        xdr.putInt(quickCheckCacheHitsBlocks);
        xdr.putInt(totalLargeReads);
        xdr.putInt(totalLargeReadBlocksRequested);
        xdr.putInt(totalLargeWrites);
        xdr.putInt(totalLargeWriteBlocksRequested);
        xdr.putInt(totalReadStripes);
        xdr.putInt(totalReadClusters);
        xdr.putInt(totalWriteStripes);
        xdr.putInt(totalWriteClusters);
        xdr.putInt(totalGroupWrites);
        xdr.putInt(totalReadsWritesAlg1);
        xdr.putInt(totalReadsWritesAlg2);
        xdr.putInt(totalReadsWritesAlg3);
        xdr.putInt(totalReadsWritesAlg4);
        xdr.putInt(totalReadsWritesAlg5);
        xdr.putInt(totalReadsWritesAlg6);
        xdr.putInt(totalDataRepairsAttempted);
        xdr.putInt(totalDataRepairSuccesses);
        xdr.putInt(totalDataRepairFailures);
        xdr.putInt(totalRPARequests);
        xdr.putInt(totalRPARequestWidth);
        xdr.putInt(totalRPARequestDepth);
        xdr.putInt(totalCacheReadRequests);
        xdr.putInt(totalCacheReadCurrentDataRequests);
        xdr.putInt(totalCacheReadOldDataRequests);
        xdr.putInt(totalCacheReadCurrentParityRequests);
        xdr.putInt(totalCacheReadOldParityRequests);
        xdr.putInt(totalCacheDiskReads);
        xdr.putInt(totalCacheReadChecks);
        xdr.putInt(totalCacheReadCheckHits);
        xdr.putInt(totalCacheFullSegmentOverWrites);
        xdr.putInt(totalCachePartialSegmentOverWrites);
        xdr.putInt(totalCacheWriteRequests);
        // Written last. volumeRef must be non-null here, or a NullPointerException is thrown after
        // all counters have been written to the stream.
        volumeRef.xdrEncode(xdr);
    }

    /**
     * Overwrites every field of this object from the stream in the order xdrEncode writes them, so
     * encoding and then decoding a record gives back the same counters. The VolumeRef is filled in
     * place rather than replaced, so volumeRef must be non-null, and any other holder of that same
     * object sees the new contents. If the stream fails partway, fields already read keep their
     * new values and the rest keep their old ones.
     */
    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        // Read with getLong to match putLong in xdrEncode; using a different getter than the
        // encoder breaks the pairing for all the counters that follow.
        time = xdr.getLong();
        abortCount = xdr.getInt();
        totalRequestsServiced = xdr.getInt();
        totalBlocksRequested = xdr.getInt();
        totalReadRequests = xdr.getInt();
        totalReadBlocksRequested = xdr.getInt();
        totalWriteRequests = xdr.getInt();
        totalWriteBlocksRequested = xdr.getInt();
        percentReadRequests = xdr.getInt();
        averageBlocksRequested = xdr.getInt();
        quickCheckCacheHits = xdr.getInt();
        quickCheckCacheHitsBlocks = xdr.getInt();
        totalLargeReads = xdr.getInt();
        totalLargeReadBlocksRequested = xdr.getInt();
        totalLargeWrites = xdr.getInt();
        totalLargeWriteBlocksRequested = xdr.getInt();
        totalReadStripes = xdr.getInt();
        totalReadClusters = xdr.getInt();
        totalWriteStripes = xdr.getInt();
        totalWriteClusters = xdr.getInt();
        totalGroupWrites = xdr.getInt();
        totalReadsWritesAlg1 = xdr.getInt();
        totalReadsWritesAlg2 = xdr.getInt();
        totalReadsWritesAlg3 = xdr.getInt();
        totalReadsWritesAlg4 = xdr.getInt();
        totalReadsWritesAlg5 = xdr.getInt();
        totalReadsWritesAlg6 = xdr.getInt();
        totalDataRepairsAttempted = xdr.getInt();
        totalDataRepairSuccesses = xdr.getInt();
        totalDataRepairFailures = xdr.getInt();
        totalRPARequests = xdr.getInt();
        totalRPARequestWidth = xdr.getInt();
        totalRPARequestDepth = xdr.getInt();
        totalCacheReadRequests = xdr.getInt();
        totalCacheReadCurrentDataRequests = xdr.getInt();
        totalCacheReadOldDataRequests = xdr.getInt();
        totalCacheReadCurrentParityRequests = xdr.getInt();
        totalCacheReadOldParityRequests = xdr.getInt();
        totalCacheDiskReads = xdr.getInt();
        totalCacheReadChecks = xdr.getInt();
        totalCacheReadCheckHits = xdr.getInt();
        totalCacheFullSegmentOverWrites = xdr.getInt();
        totalCachePartialSegmentOverWrites = xdr.getInt();
        totalCacheWriteRequests = xdr.getInt();
        // Decodes into the existing object instead of creating a new one, so a VolumeRef supplied
        // through setVolumeRef or shared by the copy constructor is changed here.
        volumeRef.xdrDecode(xdr);
    }

    /**
     * Getters return the stored value as is. None of them computes or bounds a value, so a counter
     * can hold any int, including a negative one read from the stream.
     */
    public int getAbortCount()
    {
        return abortCount;
    }

    public int getAverageBlocksRequested()
    {
        return averageBlocksRequested;
    }

    public int getPercentReadRequests()
    {
        return percentReadRequests;
    }

    public int getQuickCheckCacheHits()
    {
        return quickCheckCacheHits;
    }

    public int getQuickCheckCacheHitsBlocks()
    {
        return quickCheckCacheHitsBlocks;
    }

    /**
     * The only long field. It is returned exactly as set or decoded; this class applies no unit or
     * epoch to it.
     */
    public long getTime()
    {
        return time;
    }

    public int getTotalBlocksRequested()
    {
        return totalBlocksRequested;
    }

    public int getTotalCacheDiskReads()
    {
        return totalCacheDiskReads;
    }

    public int getTotalCacheFullSegmentOverWrites()
    {
        return totalCacheFullSegmentOverWrites;
    }

    public int getTotalCachePartialSegmentOverWrites()
    {
        return totalCachePartialSegmentOverWrites;
    }

    public int getTotalCacheReadCheckHits()
    {
        return totalCacheReadCheckHits;
    }

    public int getTotalCacheReadChecks()
    {
        return totalCacheReadChecks;
    }

    public int getTotalCacheReadCurrentDataRequests()
    {
        return totalCacheReadCurrentDataRequests;
    }

    public int getTotalCacheReadCurrentParityRequests()
    {
        return totalCacheReadCurrentParityRequests;
    }

    public int getTotalCacheReadOldDataRequests()
    {
        return totalCacheReadOldDataRequests;
    }

    public int getTotalCacheReadOldParityRequests()
    {
        return totalCacheReadOldParityRequests;
    }

    public int getTotalCacheReadRequests()
    {
        return totalCacheReadRequests;
    }

    public int getTotalCacheWriteRequests()
    {
        return totalCacheWriteRequests;
    }

    public int getTotalDataRepairFailures()
    {
        return totalDataRepairFailures;
    }

    public int getTotalDataRepairSuccesses()
    {
        return totalDataRepairSuccesses;
    }

    public int getTotalDataRepairsAttempted()
    {
        return totalDataRepairsAttempted;
    }

    public int getTotalGroupWrites()
    {
        return totalGroupWrites;
    }

    public int getTotalLargeReadBlocksRequested()
    {
        return totalLargeReadBlocksRequested;
    }

    public int getTotalLargeReads()
    {
        return totalLargeReads;
    }

    public int getTotalLargeWriteBlocksRequested()
    {
        return totalLargeWriteBlocksRequested;
    }

    public int getTotalLargeWrites()
    {
        return totalLargeWrites;
    }

    public int getTotalRPARequestDepth()
    {
        return totalRPARequestDepth;
    }

    public int getTotalRPARequestWidth()
    {
        return totalRPARequestWidth;
    }

    public int getTotalRPARequests()
    {
        return totalRPARequests;
    }

    public int getTotalReadBlocksRequested()
    {
        return totalReadBlocksRequested;
    }

    public int getTotalReadClusters()
    {
        return totalReadClusters;
    }

    public int getTotalReadRequests()
    {
        return totalReadRequests;
    }

    public int getTotalReadStripes()
    {
        return totalReadStripes;
    }

    public int getTotalReadsWritesAlg1()
    {
        return totalReadsWritesAlg1;
    }

    public int getTotalReadsWritesAlg2()
    {
        return totalReadsWritesAlg2;
    }

    public int getTotalReadsWritesAlg3()
    {
        return totalReadsWritesAlg3;
    }

    public int getTotalReadsWritesAlg4()
    {
        return totalReadsWritesAlg4;
    }

    public int getTotalReadsWritesAlg5()
    {
        return totalReadsWritesAlg5;
    }

    public int getTotalReadsWritesAlg6()
    {
        return totalReadsWritesAlg6;
    }

    public int getTotalRequestsServiced()
    {
        return totalRequestsServiced;
    }

    public int getTotalWriteBlocksRequested()
    {
        return totalWriteBlocksRequested;
    }

    public int getTotalWriteClusters()
    {
        return totalWriteClusters;
    }

    public int getTotalWriteRequests()
    {
        return totalWriteRequests;
    }

    public int getTotalWriteStripes()
    {
        return totalWriteStripes;
    }

    /**
     * Returns the live VolumeRef, not a copy, so changes made through it appear in the next
     * xdrEncode of this object.
     */
    public VolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    /**
     * Setters store the argument with no range or consistency check. For example, a caller may set
     * totalReadRequests and totalWriteRequests so that their sum differs from
     * totalRequestsServiced, and the object will encode those values unchanged.
     */
    public void setAbortCount(int abortCount)
    {
        this.abortCount = abortCount;
    }

    public void setAverageBlocksRequested(int averageBlocksRequested)
    {
        this.averageBlocksRequested = averageBlocksRequested;
    }

    /**
     * Accepts any int, such as 150 or -1; nothing here limits the value to the range 0 through
     * 100.
     */
    public void setPercentReadRequests(int percentReadRequests)
    {
        this.percentReadRequests = percentReadRequests;
    }

    public void setQuickCheckCacheHits(int quickCheckCacheHits)
    {
        this.quickCheckCacheHits = quickCheckCacheHits;
    }

    public void setQuickCheckCacheHitsBlocks(int quickCheckCacheHitsBlocks)
    {
        this.quickCheckCacheHitsBlocks = quickCheckCacheHitsBlocks;
    }

    /**
     * Stored as given; the next xdrEncode writes it first in the record.
     */
    public void setTime(long time)
    {
        this.time = time;
    }

    public void setTotalBlocksRequested(int totalBlocksRequested)
    {
        this.totalBlocksRequested = totalBlocksRequested;
    }

    public void setTotalCacheDiskReads(int totalCacheDiskReads)
    {
        this.totalCacheDiskReads = totalCacheDiskReads;
    }

    public void setTotalCacheFullSegmentOverWrites(int totalCacheFullSegmentOverWrites)
    {
        this.totalCacheFullSegmentOverWrites = totalCacheFullSegmentOverWrites;
    }

    public void setTotalCachePartialSegmentOverWrites(int totalCachePartialSegmentOverWrites)
    {
        this.totalCachePartialSegmentOverWrites = totalCachePartialSegmentOverWrites;
    }

    public void setTotalCacheReadCheckHits(int totalCacheReadCheckHits)
    {
        this.totalCacheReadCheckHits = totalCacheReadCheckHits;
    }

    public void setTotalCacheReadChecks(int totalCacheReadChecks)
    {
        this.totalCacheReadChecks = totalCacheReadChecks;
    }

    public void setTotalCacheReadCurrentDataRequests(int totalCacheReadCurrentDataRequests)
    {
        this.totalCacheReadCurrentDataRequests = totalCacheReadCurrentDataRequests;
    }

    public void setTotalCacheReadCurrentParityRequests(int totalCacheReadCurrentParityRequests)
    {
        this.totalCacheReadCurrentParityRequests = totalCacheReadCurrentParityRequests;
    }

    public void setTotalCacheReadOldDataRequests(int totalCacheReadOldDataRequests)
    {
        this.totalCacheReadOldDataRequests = totalCacheReadOldDataRequests;
    }

    public void setTotalCacheReadOldParityRequests(int totalCacheReadOldParityRequests)
    {
        this.totalCacheReadOldParityRequests = totalCacheReadOldParityRequests;
    }

    public void setTotalCacheReadRequests(int totalCacheReadRequests)
    {
        this.totalCacheReadRequests = totalCacheReadRequests;
    }

    public void setTotalCacheWriteRequests(int totalCacheWriteRequests)
    {
        this.totalCacheWriteRequests = totalCacheWriteRequests;
    }

    public void setTotalDataRepairFailures(int totalDataRepairFailures)
    {
        this.totalDataRepairFailures = totalDataRepairFailures;
    }

    public void setTotalDataRepairSuccesses(int totalDataRepairSuccesses)
    {
        this.totalDataRepairSuccesses = totalDataRepairSuccesses;
    }

    public void setTotalDataRepairsAttempted(int totalDataRepairsAttempted)
    {
        this.totalDataRepairsAttempted = totalDataRepairsAttempted;
    }

    public void setTotalGroupWrites(int totalGroupWrites)
    {
        this.totalGroupWrites = totalGroupWrites;
    }

    public void setTotalLargeReadBlocksRequested(int totalLargeReadBlocksRequested)
    {
        this.totalLargeReadBlocksRequested = totalLargeReadBlocksRequested;
    }

    public void setTotalLargeReads(int totalLargeReads)
    {
        this.totalLargeReads = totalLargeReads;
    }

    public void setTotalLargeWriteBlocksRequested(int totalLargeWriteBlocksRequested)
    {
        this.totalLargeWriteBlocksRequested = totalLargeWriteBlocksRequested;
    }

    public void setTotalLargeWrites(int totalLargeWrites)
    {
        this.totalLargeWrites = totalLargeWrites;
    }

    public void setTotalRPARequestDepth(int totalRPARequestDepth)
    {
        this.totalRPARequestDepth = totalRPARequestDepth;
    }

    public void setTotalRPARequestWidth(int totalRPARequestWidth)
    {
        this.totalRPARequestWidth = totalRPARequestWidth;
    }

    public void setTotalRPARequests(int totalRPARequests)
    {
        this.totalRPARequests = totalRPARequests;
    }

    public void setTotalReadBlocksRequested(int totalReadBlocksRequested)
    {
        this.totalReadBlocksRequested = totalReadBlocksRequested;
    }

    public void setTotalReadClusters(int totalReadClusters)
    {
        this.totalReadClusters = totalReadClusters;
    }

    public void setTotalReadRequests(int totalReadRequests)
    {
        this.totalReadRequests = totalReadRequests;
    }

    public void setTotalReadStripes(int totalReadStripes)
    {
        this.totalReadStripes = totalReadStripes;
    }

    public void setTotalReadsWritesAlg1(int totalReadsWritesAlg1)
    {
        this.totalReadsWritesAlg1 = totalReadsWritesAlg1;
    }

    public void setTotalReadsWritesAlg2(int totalReadsWritesAlg2)
    {
        this.totalReadsWritesAlg2 = totalReadsWritesAlg2;
    }

    public void setTotalReadsWritesAlg3(int totalReadsWritesAlg3)
    {
        this.totalReadsWritesAlg3 = totalReadsWritesAlg3;
    }

    public void setTotalReadsWritesAlg4(int totalReadsWritesAlg4)
    {
        this.totalReadsWritesAlg4 = totalReadsWritesAlg4;
    }

    public void setTotalReadsWritesAlg5(int totalReadsWritesAlg5)
    {
        this.totalReadsWritesAlg5 = totalReadsWritesAlg5;
    }

    public void setTotalReadsWritesAlg6(int totalReadsWritesAlg6)
    {
        this.totalReadsWritesAlg6 = totalReadsWritesAlg6;
    }

    public void setTotalRequestsServiced(int totalRequestsServiced)
    {
        this.totalRequestsServiced = totalRequestsServiced;
    }

    public void setTotalWriteBlocksRequested(int totalWriteBlocksRequested)
    {
        this.totalWriteBlocksRequested = totalWriteBlocksRequested;
    }

    public void setTotalWriteClusters(int totalWriteClusters)
    {
        this.totalWriteClusters = totalWriteClusters;
    }

    public void setTotalWriteRequests(int totalWriteRequests)
    {
        this.totalWriteRequests = totalWriteRequests;
    }

    public void setTotalWriteStripes(int totalWriteStripes)
    {
        this.totalWriteStripes = totalWriteStripes;
    }

    /**
     * Keeps the reference it is given, not a copy. Passing null makes both xdrEncode and xdrDecode
     * throw a NullPointerException at their final step, after every counter has been written or
     * read.
     */
    public void setVolumeRef(VolumeRef volumeRef)
    {
        this.volumeRef = volumeRef;
    }

    /**
     * The fields are declared in the same order used by xdrEncode, xdrDecode and the copy
     * constructor, so each of those methods can be checked against this list line by line.
     */
    private long time;
    private int abortCount;
    private int totalRequestsServiced;
    private int totalBlocksRequested;
    private int totalReadRequests;
    private int totalReadBlocksRequested;
    private int totalWriteRequests;
    private int totalWriteBlocksRequested;
    /**
     * Held as a plain int like the other counters; this class applies no fraction, scaling or
     * rounding to it.
     */
    private int percentReadRequests;
    private int averageBlocksRequested;
    private int quickCheckCacheHits;
    private int quickCheckCacheHitsBlocks;
    private int totalLargeReads;
    private int totalLargeReadBlocksRequested;
    private int totalLargeWrites;
    private int totalLargeWriteBlocksRequested;
    private int totalReadStripes;
    private int totalReadClusters;
    private int totalWriteStripes;
    private int totalWriteClusters;
    private int totalGroupWrites;
    /**
     * Six separate counters numbered 1 through 6, each encoded at this point in the sequence.
     * Adding a seventh means adding it to both stream methods and to the copy constructor at the
     * matching position.
     */
    private int totalReadsWritesAlg1;
    private int totalReadsWritesAlg2;
    private int totalReadsWritesAlg3;
    private int totalReadsWritesAlg4;
    private int totalReadsWritesAlg5;
    private int totalReadsWritesAlg6;
    private int totalDataRepairsAttempted;
    private int totalDataRepairSuccesses;
    private int totalDataRepairFailures;
    private int totalRPARequests;
    private int totalRPARequestWidth;
    private int totalRPARequestDepth;
    private int totalCacheReadRequests;
    private int totalCacheReadCurrentDataRequests;
    private int totalCacheReadOldDataRequests;
    private int totalCacheReadCurrentParityRequests;
    private int totalCacheReadOldParityRequests;
    private int totalCacheDiskReads;
    private int totalCacheReadChecks;
    private int totalCacheReadCheckHits;
    private int totalCacheFullSegmentOverWrites;
    private int totalCachePartialSegmentOverWrites;
    private int totalCacheWriteRequests;
    /**
     * The only non-primitive field. It may be shared with other objects through the copy
     * constructor, getVolumeRef or setVolumeRef.
     */
    private VolumeRef volumeRef;
}
