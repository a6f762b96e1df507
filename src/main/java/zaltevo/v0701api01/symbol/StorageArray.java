/*
 * Holds a storage array's full description and moves it to and from XDR in one fixed field order,
 * which xdrEncode and xdrDecode must both follow. The order is: nested records, the media scan
 * period, four counted arrays with the tray position list between the second and third, the
 * partition count, a fixed 12-byte reserved block and a variable-length one. Each counted array is
 * a count followed by that many elements. On decode, readArraySize checks each count; on encode, a
 * null array is written as count 0. Nested records are decoded into the objects already in the
 * fields.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class StorageArray implements XDRType, SYMbolAPIConstants
{
    /**
     * These five fields, plus trayPositionList, start as fresh objects because xdrDecode decodes
     * into them in place instead of assigning new ones.
     */
    private SAInfo             	saInfo 		       	= new SAInfo   ();
    private SAIdentifier       	safeId		    	= new SAIdentifier   ();
    private SACache             cache      			= new SACache   ();
    private AccessVolume       	accessVolume 		= new AccessVolume ();
    private FeatureParams		featureParameters	= new FeatureParams ();
    private int                	mediaScanPeriod;
    /**
     * Array fields start null; after xdrDecode each is a non-null array, empty when its count was
     * 0.
     */
    private Capability[]        capabilities;
    private PremiumFeature[]    premiumFeatures;
    private TrayPositionList   	trayPositionList   	= new TrayPositionList    ();
    private UserAssignedLabel[] hostPortType;
    private CompatibleFirmware[]compatibility; 
    private int                 definedPartitionCount;
    private byte[]              reserved1;
    private byte[]              reserved2;
    
    public StorageArray() {}

    /**
     * Copies references only, so nested records and arrays are shared with init, and changes made
     * through one are seen through the other.
     */
    public StorageArray(final StorageArray init)
    {
        saInfo = init.saInfo;
        safeId = init.safeId;
        cache  = init.cache;
        accessVolume = init.accessVolume;
        featureParameters  = init.featureParameters;
        mediaScanPeriod  = init.mediaScanPeriod;
        capabilities     = init.capabilities;
        premiumFeatures  = init.premiumFeatures;
        trayPositionList = init.trayPositionList;
        hostPortType     = init.hostPortType;
        compatibility    = init.compatibility;
        definedPartitionCount=init.definedPartitionCount;
        reserved1        = init.reserved1;
        reserved2        = init.reserved2;
    }    
    
    public AccessVolume getAccessVolume() {return accessVolume;}
    public SACache       getCache     () {return cache;}
    public Capability[]  getCapabilities() {return capabilities;}
    public CompatibleFirmware[] getCompatibility() {return compatibility;}
    public int           getDefinedPartitionCount() {return definedPartitionCount;}
    public FeatureParams   getFeatureParameters() {return featureParameters;}
    public UserAssignedLabel[] getHostPortType() {return hostPortType;}
    public int           getMediaScanPeriod() {return mediaScanPeriod;}
    public PremiumFeature[] getPremiumFeatures() {return premiumFeatures;}
    public byte[]        getReserved1() {return reserved1;}
    public byte[]        getReserved2() {return reserved2;}
    public SAInfo         getSaInfo() {return saInfo;}
    public SAIdentifier       getSafeId() {return safeId;}
    public TrayPositionList getTrayPositionList() {return trayPositionList;}
    
    public void setAccessVolume(AccessVolume accessVolume1) {accessVolume = accessVolume1;}
    public void setCache(SACache cache1) { cache = cache1;}
    public void setCapabilities(Capability[] capabilities1) {capabilities = capabilities1;}
    public void setCompatibility(CompatibleFirmware[] compatibility1) {compatibility = compatibility1;}
    public void setDefinedPartitionCount(int definedPartitionCount1) {definedPartitionCount = definedPartitionCount1;}
    public void setFeatureParameters(FeatureParams featureParameters1) {featureParameters = featureParameters1;}
    public void setHostPortType(UserAssignedLabel[] hostPortType1) {hostPortType = hostPortType1;}
    public void setMediaScanPeriod(int mediaScanPeriod1) {mediaScanPeriod = mediaScanPeriod1;}
    public void setPremiumFeatures(PremiumFeature[] premiumFeatures1) {premiumFeatures = premiumFeatures1;}
    public void setReserved1(byte[] reserved11) {reserved1 = reserved11;}
    public void setReserved2(byte[] reserved21) {reserved2 = reserved21;}
    public void setSaInfo(SAInfo saInfo1) {saInfo = saInfo1;}
    public void setSafeId(SAIdentifier safeId1) {safeId = safeId1;}
    public void setTrayPositionList(TrayPositionList trayPositionList1) {trayPositionList = trayPositionList1;}

    /**
     * Reads an array count and rejects a negative one, for example -1, with RPCError
     * XDR_ARRAY_SIZE before any of that array's elements are read. Zero is allowed and yields an
     * empty array.
     */
    private static int readArraySize(XDRInputStream stream) throws RPCError
    {
        int size = stream.getInt();
        if (size < 0)
            throw new RPCError("XDR_ARRAY_SIZE");
        return size;
    }

    /**
     * Must consume fields in exactly the order xdrEncode writes them; swapping any two steps would
     * misread every later field.
     */
    public void xdrDecode(XDRInputStream stream) throws RPCError 
    {
    	int iSize=0;
    	int iOuterI=0;
    	
    	saInfo.xdrDecode(stream);
    	safeId.xdrDecode(stream);
    	cache.xdrDecode(stream);
    	accessVolume.xdrDecode(stream);
    	featureParameters.xdrDecode(stream);
    	mediaScanPeriod = stream.getInt();

    	//capabilities
 	    iSize= readArraySize(stream);
 	    // Each element is a new object decoded straight from the stream, collected in a list and
 	    // turned into an array once the count is reached.
 	    List<Capability> capabilityList = new ArrayList<Capability>();
 	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
 	    {
 	    	Capability item = new Capability();
 	    	item.xdrDecode(stream);
 	    	capabilityList.add(item);
 	    } 
 	    capabilities = capabilityList.toArray(new Capability[capabilityList.size()]);
 	    
 	  //premiumFeatures 
	    iSize= readArraySize(stream);
	    List<PremiumFeature> premiumFeatureList = new ArrayList<PremiumFeature>();
	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
	    {
	    	PremiumFeature item = new PremiumFeature();
	    	item.xdrDecode(stream);
	    	premiumFeatureList.add(item);
	    } 
	    premiumFeatures = premiumFeatureList.toArray(new PremiumFeature[premiumFeatureList.size()]);
	    
	    // The tray position list is a single nested record, not a counted array, and sits between
	    // premium features and host port types on the wire.
	    trayPositionList.xdrDecode(stream);
	    
	  //hostPortType 
	    iSize= readArraySize(stream);
	    List<UserAssignedLabel> hostPortTypeList = new ArrayList<UserAssignedLabel>();
	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
	    {
	    	UserAssignedLabel item = new UserAssignedLabel();
	    	item.xdrDecode(stream);
	    	hostPortTypeList.add(item);
	    } 
	    hostPortType = hostPortTypeList.toArray(new UserAssignedLabel[hostPortTypeList.size()]);
	    
	    //compatibility 
	    iSize= readArraySize(stream);
	    List<CompatibleFirmware> compatibilityList = new ArrayList<CompatibleFirmware>();
	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
	    {
	    	CompatibleFirmware item = new CompatibleFirmware();
	    	item.xdrDecode(stream);
	    	compatibilityList.add(item);
	    }
	    compatibility = compatibilityList.toArray(new CompatibleFirmware[compatibilityList.size()]);
	    
	    definedPartitionCount  = stream.getInt();
	    
	    // The reserved bytes reuse REF_BYTES as their fixed length, so exactly 12 bytes are read
	    // with no length prefix.
	    reserved1              = stream.getFixedOpaque(REF_BYTES);
               
	    // Variable-length opaque, so unlike reserved1 its length comes from the stream.
	    reserved2              = stream.getVariableOpaque();
    }
    
    /**
     * Mirrors xdrDecode step for step. The nested record fields are used directly, so they must be
     * non-null here.
     */
    public void xdrEncode(XDROutputStream stream) throws RPCError 
    {
    	int iSize=0;
    	int iOuterI=0;
    	
    	saInfo.xdrEncode(stream);
    	safeId.xdrEncode(stream);
    	cache.xdrEncode(stream);
    	accessVolume.xdrEncode(stream);
    	featureParameters.xdrEncode(stream);
    	stream.putInt(mediaScanPeriod);
    	
    	//capabilities
    	iSize = (capabilities == null ? 0 : capabilities.length);   
        // A null array goes out as count 0, so it decodes back as an empty array rather than null.
        // The count is written before the elements so the reader knows how many to read.
        stream.putInt(iSize);
        for(iOuterI=0; iOuterI<iSize; iOuterI++)
        {
        	// Elements must be non-null, since each one is asked to encode itself.
        	capabilities[iOuterI].xdrEncode(stream);
        }            
        
        //premiumFeatures
    	iSize = (premiumFeatures == null ? 0 : premiumFeatures.length);   
        stream.putInt(iSize);
        for(iOuterI=0; iOuterI<iSize; iOuterI++)
        {
        	premiumFeatures[iOuterI].xdrEncode(stream);
        }
             
        // Written at the same point as in xdrDecode, between premium features and host port types.
        trayPositionList.xdrEncode(stream);
        
        //hostPortType
    	iSize = (hostPortType == null ? 0 : hostPortType.length);   
        stream.putInt(iSize);
        for(iOuterI=0; iOuterI<iSize; iOuterI++)
        {
        	hostPortType[iOuterI].xdrEncode(stream);
        }  
        
        //compatibility
    	iSize = (compatibility == null ? 0 : compatibility.length);   
        stream.putInt(iSize);
        for(iOuterI=0; iOuterI<iSize; iOuterI++)
        {
        	compatibility[iOuterI].xdrEncode(stream);
        }  
        
        stream.putInt(definedPartitionCount);
        // reserved1 is written with the fixed length REF_BYTES, matching the 12-byte read in
        // xdrDecode.
        stream.putFixedOpaque  (reserved1             , REF_BYTES); 	                
        stream.putVariableOpaque(reserved2            );
    }
}
