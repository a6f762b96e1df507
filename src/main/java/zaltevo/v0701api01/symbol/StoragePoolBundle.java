/*
 * Bundles six arrays of records (SAPortGroup, SAPort, Cluster, Host, HostPort and LUNMapping) and
 * moves them to and from XDR as six counted arrays in that fixed order. Each array is sent as an
 * int count followed by that many elements. xdrDecode checks each count through readArraySize and
 * builds a fresh element per entry, while xdrEncode writes a null array as count 0. Both methods
 * must keep the same order for the data to round-trip.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class StoragePoolBundle implements XDRType, SYMbolAPIConstants
{
    /**
     * All six arrays start null; after xdrDecode each is non-null, and empty when its count was 0.
     */
    private SAPortGroup[]	saPortGroup;
    private SAPort[]      	saPort;
    private Cluster[]		cluster;
    private Host[]			host;
    private HostPort[]		hostPort;
    private LUNMapping[]	lunMapping;

    public StoragePoolBundle() {}

    /**
     * Copies array references only, so the arrays and their elements are shared with init.
     */
    public StoragePoolBundle(final StoragePoolBundle init)
    {
    	this.saPortGroup  = init.saPortGroup;
    	this.saPort    = init.saPort;
    	this.cluster    = init.cluster;
    	this.host    = init.host;
    	this.hostPort    = init.hostPort;
    	this.lunMapping    = init.lunMapping;
    }    
    
    public Cluster[] getCluster() {return cluster;}
    public Host[]    getHost   () {return host;   }
    public HostPort[] getHostPort() {return hostPort;}
    public LUNMapping[] getLunMapping() {return lunMapping;}
    public SAPort[]   getSaPort   () {return saPort;  }    
    public SAPortGroup[] getSaPortGroup() {return saPortGroup;}
    
    public void setCluster(Cluster[] cluster1) {cluster = cluster1;}
    public void setHost   (Host[]    host1   ) {host    = host1;   }
    public void setHostPort(HostPort[] hostPort1) {hostPort = hostPort1;}
    public void setLunMapping(LUNMapping[] lunMapping1) {lunMapping = lunMapping1;}
    public void setSaPort   (SAPort[]   saPort1) { saPort    = saPort1;  }
    public void setSaPortGroup(SAPortGroup[] saPortGroup1) {saPortGroup = saPortGroup1;}

    /**
     * Rejects a negative count, for example -1, with RPCError XDR_ARRAY_SIZE so the loop never
     * sees it; a count of 0 passes and yields an empty array.
     */
    private static int readArraySize(XDRInputStream stream) throws RPCError
    {
        int size = stream.getInt();
        if (size < 0)
            throw new RPCError("XDR_ARRAY_SIZE");
        return size;
    }

    /**
     * Reads the six arrays in the same order xdrEncode writes them; reading one out of turn would
     * take its count from another array's data.
     */
    public void xdrDecode(XDRInputStream stream) throws RPCError
    {
    	int iSize=0;
    	int iOuterI=0;
    	
    	// saPortGroup
 	    iSize= readArraySize(stream);
 	    // Each entry is a new object decoded directly from the stream, so no element is shared
 	    // between arrays or with earlier decodes.
 	    List<SAPortGroup> saPortGroupList = new ArrayList<SAPortGroup>();
 	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
 	    {
 	    	SAPortGroup item = new SAPortGroup();
 	    	item.xdrDecode(stream);
 	    	saPortGroupList.add(item);
 	    } 
 	    // Sized from the list, so the result has exactly iSize elements; with a count of 3, the
 	    // stream yields three port groups in sequence.
 	    saPortGroup = saPortGroupList.toArray(new SAPortGroup[saPortGroupList.size()]);
 	    
    	// SAport
  	    iSize= readArraySize(stream);
  	    List<SAPort> saPortList = new ArrayList<SAPort>();
  	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
  	    {
  	    	SAPort item = new SAPort();
  	    	item.xdrDecode(stream);
  	    	saPortList.add(item);
  	    } 
  	    saPort = saPortList.toArray(new SAPort[saPortList.size()]);
  	    
    	// cluster
   	    iSize= readArraySize(stream);
   	    List<Cluster> clusterList = new ArrayList<Cluster>();
   	    for(iOuterI=0; iOuterI<iSize; iOuterI++)
   	    {
   	    	Cluster item = new Cluster();
   	    	item.xdrDecode(stream);
   	    	clusterList.add(item);
   	    } 
   	    cluster = clusterList.toArray(new Cluster[clusterList.size()]);
   	    
    	//host 
    	iSize= readArraySize(stream);
    	List<Host> hostList = new ArrayList<Host>();
    	for(iOuterI=0; iOuterI<iSize; iOuterI++)
    	{
    		Host item = new Host();
    		item.xdrDecode(stream);
    		hostList.add(item);
    	}  
    	host = hostList.toArray(new Host[hostList.size()]);
    	
    	//hostPort 
    	iSize= readArraySize(stream);
    	List<HostPort> hostPortList = new ArrayList<HostPort>();
    	for(iOuterI=0; iOuterI<iSize; iOuterI++)
    	{
    		HostPort item = new HostPort();
    		item.xdrDecode(stream);
    		hostPortList.add(item);
    	}  
    	hostPort = hostPortList.toArray(new HostPort[hostPortList.size()]);
    	
    	//lunMapping
    	iSize= readArraySize(stream);
    	List<LUNMapping> lunMappingList = new ArrayList<LUNMapping>();
    	for(iOuterI=0; iOuterI<iSize; iOuterI++)
    	{
    		LUNMapping item = new LUNMapping();
    		item.xdrDecode(stream);
    		lunMappingList.add(item);
    	}  
    	lunMapping = lunMappingList.toArray(new LUNMapping[lunMappingList.size()]);
    }
    
    /**
     * Mirrors xdrDecode: each array writes its count and then its elements, in the order port
     * groups, ports, clusters, hosts, host ports, LUN mappings.
     */
    public void xdrEncode(XDROutputStream stream) throws RPCError 
    {
    	//saPortGroup
        int iSize = (saPortGroup == null ? 0 : saPortGroup.length);       
        // A null array is sent as count 0, so after a round trip it comes back as an empty array,
        // not null.
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	// Every element of a non-null array must itself be non-null, since each element
        	// encodes itself.
        	saPortGroup[iOuterI].xdrEncode(stream);
        }
        
        //saPort
        iSize = (saPort == null ? 0 : saPort.length);       
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	saPort[iOuterI].xdrEncode(stream);
        }
        
        //cluster
        iSize = (cluster == null ? 0 : cluster.length);       
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	cluster[iOuterI].xdrEncode(stream);
        }
        
        //host
        iSize = (host == null ? 0 : host.length);       
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	host[iOuterI].xdrEncode(stream);
        }

        iSize = (hostPort == null ? 0 : hostPort.length);       
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	hostPort[iOuterI].xdrEncode(stream);
        }

        iSize = (lunMapping == null ? 0 : lunMapping.length);       
        stream.putInt(iSize);
        for(int iOuterI=0; iOuterI< iSize; iOuterI++)
        {
        	lunMapping[iOuterI].xdrEncode(stream);
        }
    }    
}
