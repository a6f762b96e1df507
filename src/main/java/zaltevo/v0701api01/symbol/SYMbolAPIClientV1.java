/*
 * Wraps the remote procedures of one server program in typed Java methods built on the RPCClient
 * base class. The constructor fixes the program number and version for the instance and passes
 * them, with the caller's address, port and TCP/UDP choice, to the base constructor. Every method
 * then follows one path. It picks a PROC_ constant and builds an argument object: a descriptor or
 * reference type passed as is, an int, long or String wrapped in XDRint, XDRlong or XDRstring, or
 * an XDRvoid when there is no input. It also creates a fresh result object, hands both to the
 * inherited call, and returns the result or its unwrapped value. No method catches anything, so
 * RPCError and IOException from the base class reach the caller unchanged.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCClient;
import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRint;
import zaltevo.v0701api01.jrpc.XDRlong;
import zaltevo.v0701api01.jrpc.XDRstring;
import zaltevo.v0701api01.jrpc.XDRvoid;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Implementing SYMbolAPIConstants makes the constants declared there usable here without
 * qualification; the procedure numbers used by the methods are declared in this class itself.
 */
public class SYMbolAPIClientV1 extends RPCClient implements SYMbolAPIConstants {
	 /**
	  * Given to the base constructor together with PROGRAM_VERSION; changing either value changes
	  * which remote program every method of this instance addresses, since the methods never pass
	  * a program number themselves.
	  */
	 public static final int PROGRAM_NUMBER =  1398361410;
	 /**
	  * Version paired with PROGRAM_NUMBER in the constructor; the same version applies to all
	  * procedures below.
	  */
	 public static final int PROGRAM_VERSION = 1;
	 
	 /**
	  * Procedure numbers, each passed as the first argument to call by the matching method below.
	  * The value, not the position in this list, selects the operation, so a method must use the
	  * constant whose value matches the operation it sends.
	  */
	 public static final int PROC_discoverControllers =1;
	 public static final int PROC_bindToController =2;
	 public static final int PROC_assignVolumeGroupOwnership =3;
	 /**
	  * Used by assignDrivesAsHotSpares, which sends a bare int wrapped in XDRint, while procedure
	  * 5 on the next line is sent a DriveRefList.
	  */
	 public static final int PROC_assignDrivesAsHotSpares =4;
	 public static final int PROC_assignSpecificDrivesAsHotSpares =5;
	 public static final int PROC_getVolumeCandidates =6;
	 public static final int PROC_createVolume =7;
	 public static final int PROC_deassignDrivesAsHotSpares =8;
	 public static final int PROC_deleteVolume =9;
	 public static final int PROC_setControllerToFailed =10;
	 /**
	  * Used by setControllerTime, the only method here whose argument goes out as an XDRlong.
	  */
	 public static final int PROC_setDriveToFailed =11;
	 public static final int PROC_startVolumeFormat =12;
	 public static final int PROC_initializeDrive =13;
	 public static final int PROC_loadControllerFirmware =14;
	 public static final int PROC_loadControllerNVSRAM =15;
	 public static final int PROC_resetMel =16;
	 public static final int PROC_setVolumeGroupToOffline =17;
	 public static final int PROC_setVolumeGroupToOnline =18;
	 public static final int PROC_startDriveReconstruction =19;
	 public static final int PROC_startVolumeGroupDefrag =20;
	 public static final int PROC_startVolumeGroupExpansion =21;
	 public static final int PROC_startVolumeRAIDMigration =22;
	 public static final int PROC_startVolumeSegmentSizing =23;
	 public static final int PROC_setControllerToPassive =24;
	 public static final int PROC_setControllerToActive =25;
	 public static final int PROC_setSACacheParams =26;
	 public static final int PROC_setSAUserLabel =27;
	 public static final int PROC_setControllerTime =28;
	 public static final int PROC_setVolumeCacheParams =29;
	 public static final int PROC_setVolumeParams =30;
	 public static final int PROC_setVolumeUserLabel =31;
	 public static final int PROC_startSAIdentification =32;
	 public static final int PROC_startDriveIdentification =33;
	 public static final int PROC_stopIdentification =34;
	 public static final int PROC_setHostInterfaceParams =35;
	 public static final int PROC_setControllerToOptimal =36;
	 public static final int PROC_setDriveToOptimal =37;
	 public static final int PROC_forceVolumeGroupToOptimal =38;
	 public static final int PROC_getControllerHostInterfaces =39;
	 /**
	  * Used by getObjectGraph, which takes no input and sends an XDRvoid as its argument.
	  */
	 public static final int PROC_getObjectGraph =40;
	 public static final int PROC_getVolumeActionPercentComplete =41;
	 /**
	  * Used by getParityCheckProgress, which unwraps its XDRint reply and returns a primitive int.
	  */
	 public static final int PROC_getRecoveryFailureList =42;
	 public static final int PROC_getSAInfo =43;
	 public static final int PROC_getVolumePerformanceInfo =44;
	 public static final int PROC_setSATrayPositions =45;
	 public static final int PROC_setVolumeMediaScanParams =46;
	 public static final int PROC_setSAMediaScanPeriod =47;
	 public static final int PROC_getChangeInfo =48;
	 public static final int PROC_clearSAConfiguration =49;
	 public static final int PROC_autoSAConfiguration =50;
	 public static final int PROC_getMelExtent =51;
	 public static final int PROC_getMelEntries =52;
	 public static final int PROC_getCriticalMelEntries =53;
	 public static final int PROC_getControllerNVSRAM =54;
	 public static final int PROC_setControllerNVSRAM =55;
	 public static final int PROC_setSAPassword =56;
	 public static final int PROC_pingController =57;
	 public static final int PROC_startVolumeParityCheck =58;
	 public static final int PROC_getParityCheckProgress =59;
	 /**
	  * The values step from 59 straight to 61; no constant in this class has the value 60, and
	  * because the values are not positional, adding a constant here must not shift the ones that
	  * follow.
	  */
	 public static final int PROC_getLUNMappings =61;
	 public static final int PROC_createSAPortGroup =62;
	 public static final int PROC_deleteSAPortGroup =63;
	 public static final int PROC_moveSAPort =64;
	 public static final int PROC_getSAPort =65;
	 public static final int PROC_createHost =66;
	 public static final int PROC_createCluster =67;
	 public static final int PROC_deleteCluster =68;
	 public static final int PROC_renameCluster =69;
	 public static final int PROC_deleteHost =70;
	 public static final int PROC_renameHost =71;
	 public static final int PROC_moveHost =72;
	 public static final int PROC_createHostPort =73;
	 public static final int PROC_deleteHostPort =74;
	 public static final int PROC_renameHostPort =75;
	 public static final int PROC_moveHostPort =76;
	 public static final int PROC_createLUNMapping =77;
	 public static final int PROC_deleteLUNMapping =78;
	 public static final int PROC_getUnlabeledHostPorts =79;
	 public static final int PROC_setHostPortType =80;
	 public static final int PROC_moveLUNMapping =81;
	 public static final int PROC_enableFeature =82;
	 public static final int PROC_disableFeature =83;
	 /**
	  * Used by stateCapture, the only method that both sends and returns a plain string.
	  */
	 public static final int PROC_stateCapture =84;
	 public static final int PROC_loadDriveFirmware =85;
	 /**
	  * Highest value in this class; each constant from 1 to 86 except 60 is used by exactly one
	  * method below.
	  */
	 public static final int PROC_loadESMFirmware =86;
	 
	    /**
	    * Creates a new instance of SYMbolAPIClientV1
	    *
	    * @param hostIPAddress the server address
	    * @param hostPort   the port number
	    * @param  TCP  true for TCP, false for UDP
	    *
		 * @throws zaltevo.v0701api01.jrpc.RPCError 	in case of an RPC error
		 * @throws java.io.IOException 					in case of an I/O failure
	    */
	    public SYMbolAPIClientV1(InetAddress hostIPAddress,
	                           int hostPort, boolean TCP)
	        throws RPCError, IOException
	    {
	        // Passes this class's fixed program number and version along with the caller's
	        // address, port and transport flag; an RPCError or IOException from the base
	        // constructor propagates, so no instance is returned if setup fails.
	        super(hostIPAddress, PROGRAM_NUMBER, PROGRAM_VERSION, hostPort, TCP);
	    }
	    
    /**
     *	Make an RPC call
     */
    public ReturnCode assignDrivesAsHotSpares(int volumeGroupRef)
       throws RPCError, IOException
    {
       // call takes argument objects, not primitives, so the int is wrapped first; for example
       // volumeGroupRef 7 becomes an XDRint holding 7, passed to call with procedure 4.
       XDRint ii = new XDRint();
       ii.setValue(volumeGroupRef);
       // A new ReturnCode is built on every invocation, so results from separate calls never share
       // an object; the instance handed to call is the one returned.
       ReturnCode res = new ReturnCode();
       call(PROC_assignDrivesAsHotSpares, ii, res);
       return res;
    }
	    
    /**
     *	Make an RPC call
     */
    public ReturnCode assignSpecificDrivesAsHotSpares(DriveRefList driveRef)
       throws RPCError, IOException
    {
       // The DriveRefList goes to call directly with no wrapping; this differs from
       // assignDrivesAsHotSpares, which takes a single int and wraps it.
       ReturnCode res = new ReturnCode();
       call(PROC_assignSpecificDrivesAsHotSpares, driveRef, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode assignVolumeGroupOwnership(VolumeGroupOwnershipUpdateDescriptor newOwner)
       throws RPCError, IOException
    {
       // Nothing is checked locally before the call, so whatever newOwner holds, null included, is
       // what call receives.
       ReturnCode res = new ReturnCode();
       call(PROC_assignVolumeGroupOwnership, newOwner, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode autoSAConfiguration()
       throws RPCError, IOException
    {
       // With no input, an XDRvoid serves as the argument object so call still gets both an
       // argument and a result; every parameterless method in this class follows the same pattern.
       XDRvoid x = new XDRvoid();
       ReturnCode res = new ReturnCode();
       call(PROC_autoSAConfiguration, x, res);
       return res;
    }
	    

    /**
     *	Make an RPC call
     */
    public ReturnCode bindToController(ControllerDescriptor controllerDesc)
       throws RPCError, IOException
    {
      // Procedure 2 with the caller's ControllerDescriptor; the ReturnCode is the only thing
      // returned.
      ReturnCode res = new ReturnCode();
      call(PROC_bindToController, controllerDesc, res);
      return res;
    }
	 /**
     *	Make an RPC call
     */
    public ReturnCode clearSAConfiguration()
       throws RPCError, IOException
    {
      // No input, so an XDRvoid is sent under procedure 49, the counterpart of
      // autoSAConfiguration's procedure 50.
      XDRvoid x = new XDRvoid();
      ReturnCode res = new ReturnCode();
      call(PROC_clearSAConfiguration, x, res);
      return res;
    }
	 /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef createCluster(UserAssignedLabel hostClusterLabel)
       throws RPCError, IOException
    {
       // Create methods for clusters, hosts, host ports, LUN mappings and port groups use
       // ReturnCodeWithRef as their result type instead of the plain ReturnCode used by delete and
       // set methods.
       ReturnCodeWithRef res = new ReturnCodeWithRef();
       call(PROC_createCluster, hostClusterLabel, res);
       return res;
    }

    /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef createHost(HostCreationDescriptor hostCreationDesc)
        throws RPCError, IOException
    {
        // Procedure 66 with the caller's HostCreationDescriptor; a fresh ReturnCodeWithRef
        // receives the reply.
        ReturnCodeWithRef res = new ReturnCodeWithRef();
		call(PROC_createHost, hostCreationDesc, res);
		return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef createHostPort(HostPortCreationDescriptor hostPortCreationDesc)
       throws RPCError, IOException
    {
       // Procedure 73; the descriptor is passed through as given, and the same ReturnCodeWithRef
       // instance is returned.
       ReturnCodeWithRef res = new ReturnCodeWithRef();
       call(PROC_createHostPort, hostPortCreationDesc, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef createLUNMapping(LUNMappingCreationDescriptor lunMappingreationDesc)
       throws RPCError, IOException
    {
       // Procedure 77 with the LUN mapping descriptor; any exception from call leaves this result
       // unreturned.
       ReturnCodeWithRef res = new ReturnCodeWithRef();
       call(PROC_createLUNMapping, lunMappingreationDesc, res);
       return res;
    }
    
	 /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef createSAPortGroup(UserAssignedLabel portGroupLabel)
       throws RPCError, IOException
    {
       // Takes the same UserAssignedLabel type as createCluster and setSAUserLabel; only the
       // procedure number (62) tells the three operations apart.
       ReturnCodeWithRef res = new ReturnCodeWithRef();
       call(PROC_createSAPortGroup, portGroupLabel, res);
       return res;
    }
	/**
	 *	Make an RPC call
	 */
	public ReturnCode createVolume(VolumeCreationDescriptor volumeCreationDesc)
		   throws RPCError, IOException
	{
	  // Unlike the other create methods in this class, createVolume uses a plain ReturnCode as its
	  // result.
	  ReturnCode res = new ReturnCode();
	  call(PROC_createVolume, volumeCreationDesc, res);
	  return res;
	}

    
    /**
     *	Make an RPC call
     */
    public ReturnCode deassignDrivesAsHotSpares(DriveRefList driveList)
       throws RPCError, IOException
    {
       // Same argument type as assignSpecificDrivesAsHotSpares; the two differ only in procedure
       // number, 8 here against 5.
       ReturnCode res = new ReturnCode();
       call(PROC_deassignDrivesAsHotSpares, driveList, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode deleteCluster(ClusterRef hostClusterRef)
       throws RPCError, IOException
    {
       // Delete methods each take a typed reference to the object concerned and return only a
       // ReturnCode.
       ReturnCode res = new ReturnCode();
       call(PROC_deleteCluster, hostClusterRef, res);
       return res;
    }
	    
    /**
     *	Make an RPC call
     */
    public ReturnCode deleteHost( HostRef hostRef)
       throws RPCError, IOException
    {
       // Procedure 70 with the HostRef given by the caller.
       ReturnCode res = new ReturnCode();
       call(PROC_deleteHost,  hostRef, res);
       return res;
    }
    
    
    /**
     *	Make an RPC call
     */
    public ReturnCode deleteHostPort(HostPortRef hostPortRef)
       throws RPCError, IOException
    {
       // Procedure 74 with the HostPortRef given by the caller.
       ReturnCode res = new ReturnCode();
       call(PROC_deleteHostPort, hostPortRef, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode deleteLUNMapping(LUNMappingRef lunMappingRef)
       throws RPCError, IOException
    {
       // Procedure 78 with the LUNMappingRef given by the caller.
       ReturnCode res = new ReturnCode();
       call(PROC_deleteLUNMapping, lunMappingRef, res);
       return res;
    }

    /**
     *	Make an RPC call
     */
    public ReturnCode deleteSAPortGroup(SAPortGroupRef portGroup)
       throws RPCError, IOException
    {
       // Procedure 63, paired with createSAPortGroup's procedure 62.
       ReturnCode res = new ReturnCode();
       call(PROC_deleteSAPortGroup, portGroup, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode deleteVolume(VolumeRef volumeRef)
       throws RPCError, IOException
    {
	     // Procedure 9 with the VolumeRef; the reply is read into a new ReturnCode.
	     ReturnCode res = new ReturnCode();
       call(PROC_deleteVolume, volumeRef, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode disableFeature(Capability capability)
    	throws RPCError, IOException
    {
	     // Takes a Capability, whereas enableFeature takes a FeatureKey; the two calls do not
	     // share an argument type.
	     ReturnCode res = new ReturnCode();
       call(PROC_disableFeature, capability, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public DiscoveryResponse discoverControllers()
      throws RPCError, IOException
    {
      // Parameterless; the XDRvoid argument is paired with a DiscoveryResponse result rather than
      // a ReturnCode.
      XDRvoid x = new XDRvoid();
      DiscoveryResponse res = new DiscoveryResponse();
      call(PROC_discoverControllers, x, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode enableFeature(FeatureKey featureKey)
    	throws RPCError, IOException
    {
      // Procedure 82 with the caller's FeatureKey.
      ReturnCode res = new ReturnCode();
      call(PROC_enableFeature, featureKey, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode forceVolumeGroupToOptimal(VolumeGroupRef volumeGroupRef)
    		throws RPCError, IOException
    {
      // Procedure 38 with a VolumeGroupRef, the same argument type used by the volume group
      // online, offline and defrag methods.
      ReturnCode res = new ReturnCode();
      call(PROC_forceVolumeGroupToOptimal, volumeGroupRef, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public ChangeInfo getChangeInfo(ChangeQueryDescriptor changeQueryDesc)
    	throws RPCError, IOException
    {
      // The ChangeQueryDescriptor selects what is asked for, and a new ChangeInfo receives the
      // reply.
      ChangeInfo res = new ChangeInfo();
      call(PROC_getChangeInfo, changeQueryDesc, res);
      return res;
      
    }
    /**
     *	Make an RPC call
     */
    public IOInterfaceTypeDataList /* IO Interface Data for the Host Ports */
      getControllerHostInterfaces()
    		throws RPCError, IOException
    {
      // No input; the result is an IOInterfaceTypeDataList.
      XDRvoid x = new XDRvoid();
      IOInterfaceTypeDataList res = new IOInterfaceTypeDataList();
      call(PROC_getControllerHostInterfaces, x, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public NVSRAMRegionList getControllerNVSRAM(NVSRAMRegionId nvsramRegionId)
    		throws RPCError, IOException
    {
      // The NVSRAMRegionId goes out as the argument and a fresh NVSRAMRegionList is returned,
      // whereas setControllerNVSRAM takes an NVSRAMUpdateDescriptor.
      NVSRAMRegionList res=new NVSRAMRegionList();
      call(PROC_getControllerNVSRAM, nvsramRegionId, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public MelEntryList getCriticalMelEntries(MelExtent range)
      throws RPCError, IOException
    {
      // Same MelExtent argument and MelEntryList result as getMelEntries; only the procedure
      // differs, 53 here against 52.
      MelEntryList res=new MelEntryList();
      call(PROC_getCriticalMelEntries,range,res);
      return res;
    }
    
    
    /**
     * Accepts the general SYMbolRef type rather than a specific reference type, and returns a
     * LUNMappings object built fresh for this call.
     */
    public LUNMappings getLUNMappings(SYMbolRef ref) throws RPCError, IOException
    {
        LUNMappings lunMappings = new LUNMappings();
        call(PROC_getLUNMappings,  ref, lunMappings);
        return lunMappings;
    }
    
    /**
     *	Make an RPC call
     */
    public MelEntryList getMelEntries(MelExtent range)
    	throws RPCError, IOException
    {
      // The range argument has the type that getMelExtent returns, so a MelExtent obtained there
      // can be passed here unchanged.
      MelEntryList res=new MelEntryList();
      call(PROC_getMelEntries,range,res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public MelExtent getMelExtent()
    	throws RPCError, IOException
    {
      // No input; returns a fresh MelExtent, the type that getMelEntries and getCriticalMelEntries
      // take as their range.
      XDRvoid x = new XDRvoid();
      MelExtent res = new MelExtent();
      call(PROC_getMelExtent, x, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public ObjectBundle getObjectGraph()
    	throws RPCError, IOException
    {
       // No input; the result is an ObjectBundle.
       XDRvoid x = new XDRvoid();
       ObjectBundle res = new ObjectBundle();
       call(PROC_getObjectGraph, x, res);
       return res;
    }
	 /**
     *	Make an RPC call
     */
    public int getParityCheckProgress(VolumeRef volumeRef)
      throws RPCError, IOException
   {
      // The reply goes into an XDRint that is unwrapped with getValue, so the caller gets a
      // primitive int; if call throws, getValue is never reached.
      XDRint res = new XDRint();
		call(PROC_getParityCheckProgress,  volumeRef, res);
      return res.getValue();
   }

    /**
     *	Make an RPC call
     */
    public FailureTypeList getRecoveryFailureList()
   	throws RPCError, IOException
    {
      // No input; returns a FailureTypeList.
      XDRvoid x = new XDRvoid();
      FailureTypeList res = new FailureTypeList();
		call(PROC_getRecoveryFailureList, x, res);
      return res;
    }
    /**
     *	Make an RPC call
     */
	 public SAInfo getSAInfo()
      throws RPCError, IOException
   {
		// No input; returns a new SAInfo.
		XDRvoid x = new XDRvoid();
      SAInfo res = new SAInfo();
		call(PROC_getSAInfo,  x, res);
      return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCodeWithRef getSAPort(SAPortGetDescriptor portDesc)
       throws RPCError, IOException
    {
       // Unlike the other get methods, getSAPort uses a ReturnCodeWithRef as its result.
       ReturnCodeWithRef res = new ReturnCodeWithRef();
       call(PROC_getSAPort, portDesc, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public UnlabeledHostPorts getUnlabeledHostPorts()
       throws RPCError, IOException
    {
       // No input; returns an UnlabeledHostPorts object.
       XDRvoid x = new XDRvoid();
       UnlabeledHostPorts res = new UnlabeledHostPorts();
       call(PROC_getUnlabeledHostPorts,  x, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public int getVolumeActionPercentComplete(VolumeRef volumeRef)
    	throws RPCError, IOException
    {
        // Same shape as getParityCheckProgress (VolumeRef in, int out through XDRint) but under
        // procedure 41.
        XDRint res = new XDRint();
        call(PROC_getVolumeActionPercentComplete, volumeRef, res);
        return res.getValue();
    }
	 /**
     *	Make an RPC call
     */
    public VolumeCandidateList getVolumeCandidates( VolumeCandidateRequest candidateRequest )
     throws RPCError, IOException
     {
		  // The VolumeCandidateRequest goes out and a new VolumeCandidateList is returned.
		  VolumeCandidateList res = new VolumeCandidateList();
		  call(PROC_getVolumeCandidates,  candidateRequest, res);
        return res;
     }
	/**
	 *	Make an RPC call
	 */
	public VolumePerformanceInfoList getVolumePerformanceInfo( VolumeRefList volumeList )
	       throws RPCError, IOException {
		// Takes a VolumeRefList and returns one VolumePerformanceInfoList from a single call.
		VolumePerformanceInfoList res = new VolumePerformanceInfoList();
		call(PROC_getVolumePerformanceInfo, volumeList, res);
		return res;
	}
    /**
     *	Make an RPC call
     */
    public ReturnCode initializeDrive(DriveRef driveRef )
      throws RPCError, IOException
   {
     // Procedure 13 with a DriveRef, the same argument type used by setDriveToFailed,
     // setDriveToOptimal and startDriveReconstruction.
     ReturnCode res = new ReturnCode();
     call(PROC_initializeDrive, driveRef, res);
     return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode loadControllerFirmware(FirmwareUpdateDescriptor update)
   	throws RPCError, IOException
    {
       // Takes the same FirmwareUpdateDescriptor type as loadControllerNVSRAM; the procedure
       // number, 14 here, is what separates them.
       ReturnCode res = new ReturnCode();
		call(PROC_loadControllerFirmware, update, res);
		return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode loadControllerNVSRAM(FirmwareUpdateDescriptor update)
   	throws RPCError, IOException
    {
       // Same descriptor type as loadControllerFirmware, sent under procedure 15.
       ReturnCode res = new ReturnCode();
		call(PROC_loadControllerNVSRAM, update, res);
		return res;
    }
	    
    /**
     * Drive firmware has its own descriptor type, DriveFirmwareUpdateDescriptor, unlike the
     * controller firmware and NVSRAM loads, which share FirmwareUpdateDescriptor.
     */
    public ReturnCode loadDriveFirmware(DriveFirmwareUpdateDescriptor update)
   	throws RPCError, IOException
    {
       ReturnCode res = new ReturnCode();
		call(PROC_loadDriveFirmware, update, res);
		return res;
    }
    /**
     * Takes ESMFirmwareUpdateDescriptor and sends it under procedure 86, the highest number in
     * this class.
     */
    public ReturnCode loadESMFirmware(ESMFirmwareUpdateDescriptor update)
   	throws RPCError, IOException
    {
       ReturnCode res = new ReturnCode();
		call(PROC_loadESMFirmware, update, res);
		return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode moveHost(SYMbolRefPair symbolRefPair)
       throws RPCError, IOException
    {
       // Takes a SYMbolRefPair, the same type used by moveHostPort and moveSAPort; only the
       // procedure number, 72 here, distinguishes the three.
       ReturnCode res = new ReturnCode();
       call(PROC_moveHost, symbolRefPair, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode moveHostPort(SYMbolRefPair symbolRefPair)
       throws RPCError, IOException
    {
       // Same SYMbolRefPair argument as moveHost, sent under procedure 76.
       ReturnCode res = new ReturnCode();
       call(PROC_moveHostPort, symbolRefPair, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode moveLUNMapping(LUNMappingUpdateDescriptor lunUpdateDesc) throws RPCError, IOException
    {
       // Uses its own LUNMappingUpdateDescriptor rather than a SYMbolRefPair.
       ReturnCode res = new ReturnCode();
       call(PROC_moveLUNMapping, lunUpdateDesc, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode moveSAPort(SYMbolRefPair descriptor)
       throws RPCError, IOException
    {
       // Same SYMbolRefPair argument type as moveHost and moveHostPort, sent under procedure 64.
       ReturnCode res = new ReturnCode();
       call(PROC_moveSAPort, descriptor, res);
       return res;
    } 
    /**
     *	Make an RPC call
     */
    public ReturnCode pingController()
       throws RPCError, IOException
    {
       // No input; the XDRvoid argument goes out under procedure 57 and a ReturnCode is the only
       // result.
       XDRvoid x = new XDRvoid();
       ReturnCode res = new ReturnCode();
       call(PROC_pingController, x, res);
       return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode renameCluster(SYMbolRefWithUAL refWithUserLabel)
       throws RPCError, IOException
    {
       // Takes a SYMbolRefWithUAL, the same type renameHost uses; the procedure number, 69, tells
       // them apart.
       ReturnCode res = new ReturnCode();
       call(PROC_renameCluster, refWithUserLabel, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode renameHost(SYMbolRefWithUAL refWithUserLabel)
       throws RPCError, IOException
    {
       // Same argument type as renameCluster, sent under procedure 71.
       ReturnCode res = new ReturnCode();
       call(PROC_renameHost, refWithUserLabel, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode renameHostPort(HostPortRenameDescriptor hostPortRenameDesc)
       throws RPCError, IOException
    {
       // Host port renames use their own HostPortRenameDescriptor rather than SYMbolRefWithUAL.
       ReturnCode res = new ReturnCode();
       call(PROC_renameHostPort, hostPortRenameDesc, res);
       return res;
    }


    /**
     *	Make an RPC call
     */
    public ReturnCode resetMel()
      throws RPCError, IOException
    {
      // No input; procedure 16 with an XDRvoid argument.
      XDRvoid x = new XDRvoid();
      ReturnCode res = new ReturnCode();
      call(PROC_resetMel,x,res);
      return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerNVSRAM(NVSRAMUpdateDescriptor descriptor)
    	 	throws RPCError, IOException
   {
       // Procedure 55 with the NVSRAMUpdateDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_setControllerNVSRAM, descriptor, res);
       return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerTime(long currTime )
      throws RPCError, IOException
   {
		// The long is wrapped in an XDRlong unchanged; no conversion happens here, so the value
		// the caller passes is exactly what call receives.
		XDRlong l = new XDRlong();
      l.setValue(currTime);
      ReturnCode res = new ReturnCode();
      call(PROC_setControllerTime, l, res);
      return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerToActive(ControllerRef controllerRef)
    	 	throws RPCError, IOException
   {
       // The four controller-state methods all take a ControllerRef and differ only by procedure
       // number: 25 here, 24 passive, 10 failed, 36 optimal.
       ReturnCode res = new ReturnCode();
       call(PROC_setControllerToActive, controllerRef, res);
       return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerToFailed(ControllerRef controllerRef)
    	 	throws RPCError, IOException
   {
       // Procedure 10 with the ControllerRef.
       ReturnCode res = new ReturnCode();
       call(PROC_setControllerToFailed, controllerRef, res);
       return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerToOptimal(ControllerRef controllerRef)
    	 	throws RPCError, IOException
   {
       // Procedure 36 with the ControllerRef.
       ReturnCode res = new ReturnCode();
       call(PROC_setControllerToOptimal, controllerRef, res);
       return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setControllerToPassive(ControllerRef controllerRef)
    	 	throws RPCError, IOException
   {
       // Procedure 24 with the ControllerRef.
       ReturnCode res = new ReturnCode();
       call(PROC_setControllerToPassive, controllerRef, res);
       return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setDriveToFailed(DriveRef driveRef )
      throws RPCError, IOException
   {
     // Procedure 11 with a DriveRef; the reply is read into a new ReturnCode.
     ReturnCode res = new ReturnCode();
     call(PROC_setDriveToFailed, driveRef, res);
     return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setDriveToOptimal(DriveRef driveRef )
      throws RPCError, IOException
   {
     // Procedure 37 with the same DriveRef argument type as setDriveToFailed.
     ReturnCode res = new ReturnCode();
     call(PROC_setDriveToOptimal, driveRef, res);
     return res;
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode setHostInterfaceParams(InterfaceUpdateDescriptor updateDesc)
    	throws RPCError, IOException
    {
	     // Procedure 35 with the InterfaceUpdateDescriptor.
	     ReturnCode res = new ReturnCode();
		 call(PROC_setHostInterfaceParams, updateDesc, res);
		 return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode setHostPortType(HostPortTypeUpdateDescriptor hostPortUpdateDesc)
      throws RPCError, IOException
    {
      // Procedure 80 with the HostPortTypeUpdateDescriptor.
      ReturnCode res = new ReturnCode();
      call(PROC_setHostPortType, hostPortUpdateDesc, res);
      return res;
    }
    
    /**
     *	Make an RPC call
     */
    public ReturnCode setSACacheParams(SACacheParamsUpdateDescriptor cacheUpdateDesc)
    	 	throws RPCError, IOException
   {
       // Procedure 26 with the SACacheParamsUpdateDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_setSACacheParams, cacheUpdateDesc, res);
       return res;
   }
	 /**
     *	Make an RPC call
     */
    public ReturnCode setSAMediaScanPeriod(int updatePeriod)
    	throws RPCError, IOException
    {
	     // The ReturnCode is created before the XDRint here, the reverse of
	     // assignDrivesAsHotSpares; neither object is used before call, so the order has no
	     // effect.
	     ReturnCode res = new ReturnCode();
	     XDRint i = new XDRint();
	     i.setValue(updatePeriod);
       call(PROC_setSAMediaScanPeriod, i,  res );
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setSAPassword(EncryptedPassword oldPasswordHash)
       throws RPCError, IOException
    {
       // Same pattern under procedure 56; the result variable name differs, but it is still a
       // fresh ReturnCode returned to the caller.
       ReturnCode rv = new ReturnCode();
       call(PROC_setSAPassword, oldPasswordHash, rv);
       return rv;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setSATrayPositions(TrayPositionList updates)
    	throws RPCError, IOException
    {
	     // The whole TrayPositionList is sent in one call under procedure 45.
	     ReturnCode rv = new ReturnCode();
	     call(PROC_setSATrayPositions, updates, rv );
	     return rv;
    }
    
	 /**
     *	Make an RPC call
     */
    public ReturnCode setSAUserLabel( UserAssignedLabel userLabel)
    	throws RPCError, IOException
    {
	     // Same UserAssignedLabel argument type as createCluster, but the result here is a plain
	     // ReturnCode.
	     ReturnCode res = new ReturnCode();
		 call(PROC_setSAUserLabel,  userLabel, res);
		 return res;
    }
     /**
     *	Make an RPC call
     */
    public ReturnCode setVolumeCacheParams(VolumeCacheParamsUpdateDescriptor volumeCacheDesc)
    		throws RPCError, IOException
    {
       // Procedure 29 with the VolumeCacheParamsUpdateDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_setVolumeCacheParams,  volumeCacheDesc, res);
       return res;
    }
  	/**
     *	Make an RPC call
     */
    public ReturnCode setVolumeGroupToOffline(VolumeGroupRef volumeGroupRef)
    		throws RPCError, IOException
    {
       // Procedure 17, paired with setVolumeGroupToOnline's procedure 18; both take a
       // VolumeGroupRef.
       ReturnCode res = new ReturnCode();
       call(PROC_setVolumeGroupToOffline,  volumeGroupRef, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setVolumeGroupToOnline(VolumeGroupRef volumeGroupRef)
    		throws RPCError, IOException
    {
       // Procedure 18 with the VolumeGroupRef.
       ReturnCode res = new ReturnCode();
       call(PROC_setVolumeGroupToOnline,  volumeGroupRef, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setVolumeMediaScanParams(VolumeMediaScanParamsUpdateDescriptor volumeMediaScanParamsDesc)
        	   throws RPCError, IOException
     {
       // Procedure 46 with the VolumeMediaScanParamsUpdateDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_setVolumeMediaScanParams,  volumeMediaScanParamsDesc, res);
       return res;
     }
   	/**
     *	Make an RPC call
     */
    public ReturnCode setVolumeParams(VolumeParamsUpdateDescriptor volumeParams ) 
           throws RPCError, IOException
    {
       // Procedure 30 with the VolumeParamsUpdateDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_setVolumeParams,  volumeParams, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode setVolumeUserLabel(VolumeLabelUpdateDescriptor volumeLabelDesc)
	 	  	throws RPCError, IOException
   	 {
       		// Procedure 31 with the VolumeLabelUpdateDescriptor.
       		ReturnCode res = new ReturnCode();
       		call(PROC_setVolumeUserLabel,  volumeLabelDesc, res);
       		return res;
   	 }
    /**
     *	Make an RPC call
     */
    public ReturnCode startDriveIdentification(DriveRefList driveList)
    	throws RPCError, IOException
    {
       // Takes a DriveRefList, so several drives go in one call, while startSAIdentification below
       // takes no input.
       ReturnCode res = new ReturnCode();
       call(PROC_startDriveIdentification, driveList, res);
       return res;
    }
     /**
     *	Make an RPC call
     */
    public ReturnCode startDriveReconstruction(DriveRef driveRef)
    	throws RPCError, IOException
    {
       // Procedure 19 with a single DriveRef.
       ReturnCode res = new ReturnCode();
       call(PROC_startDriveReconstruction, driveRef, res);
       return res;
    }
	 /**
     *	Make an RPC call
     */
    public ReturnCode startSAIdentification()
      throws RPCError, IOException
   {
     // No input; procedure 32 with an XDRvoid argument, paired with stopIdentification.
     XDRvoid x = new XDRvoid();
     ReturnCode res = new ReturnCode();
     call(PROC_startSAIdentification, x, res);
     return res; 
   }
    /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeFormat(VolumeRef volumeRef )
      throws RPCError, IOException
   {
     // Procedure 12 with the VolumeRef.
     ReturnCode res = new ReturnCode();
     call(PROC_startVolumeFormat, volumeRef, res);
     return res;
   }
	 /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeGroupDefrag(VolumeGroupRef volumeGroupRef)
    		throws RPCError, IOException
    {
       // Procedure 20 with the VolumeGroupRef.
       ReturnCode res = new ReturnCode();
       call(PROC_startVolumeGroupDefrag,  volumeGroupRef, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeGroupExpansion(VolumeGroupExpansionDescriptor volumeGroupExpDesc)
     throws RPCError, IOException
    {
       // Procedure 21 with the VolumeGroupExpansionDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_startVolumeGroupExpansion,  volumeGroupExpDesc, res);
       return res;
    }
	 /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeParityCheck( VolumeRef volumeRef ) 
     throws RPCError, IOException
    {
       // Procedure 58; its progress is read back separately through getParityCheckProgress with
       // the same VolumeRef type.
       ReturnCode res = new ReturnCode();
		call(PROC_startVolumeParityCheck,  volumeRef, res);
		return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeRAIDMigration(VolumeRAIDMigrationDescriptor volumeRAIDMigDesc )
    		throws RPCError, IOException
    {
       // Procedure 22 with the VolumeRAIDMigrationDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_startVolumeRAIDMigration,  volumeRAIDMigDesc, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public ReturnCode startVolumeSegmentSizing( VolumeSegmentSizingDescriptor volumeSegSizingDesc)
     throws RPCError, IOException
    {
       // Procedure 23 with the VolumeSegmentSizingDescriptor.
       ReturnCode res = new ReturnCode();
       call(PROC_startVolumeSegmentSizing,  volumeSegSizingDesc, res);
       return res;
    }
    /**
     *	Make an RPC call
     */
    public String stateCapture(String description)
      throws RPCError, IOException
    {
      // The description is wrapped in an XDRstring; for example, the string "trace" goes out as an
      // XDRstring holding "trace" under procedure 84.
      XDRstring x = new XDRstring();
      x.setValue(description);
      // A second XDRstring receives the reply, and getValue unwraps it so the caller gets a plain
      // String rather than a ReturnCode.
      XDRstring res = new XDRstring();
      call(PROC_stateCapture, x, res);
      return res.getValue();
    }
	    /**
     *	Make an RPC call
     */
    public ReturnCode stopIdentification()
    	throws RPCError, IOException
    {
      // No input; procedure 34 with an XDRvoid argument, the counterpart of the identification
      // calls started by startSAIdentification and startDriveIdentification.
      XDRvoid x = new XDRvoid();
       ReturnCode res = new ReturnCode();
       call(PROC_stopIdentification,  x, res);
       return res;
    }

}
