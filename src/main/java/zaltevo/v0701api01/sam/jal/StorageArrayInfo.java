/*
 * Wraps a StorageArray symbol and the other symbols of an ObjectBundle in info objects that can be
 * navigated directly instead of through raw references. The constructor passes the bundle's array
 * symbol to the superclass. It then calls buildObjectGraph, which wraps every tray, drive,
 * component, controller, volume, volume group, free extent, cluster, host, host port and LUN
 * mapping, registers it in one shared ObjectGraph and records its reference. Next,
 * swizzleReferences resolves each recorded reference back through that graph, lets each resolved
 * object resolve its own references, and keeps only the ones that resolved. The public getters
 * then serve those compacted arrays, filter them by volume group or tray slot, or look up single
 * objects by a symbol reference token.
 */
package zaltevo.v0701api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.symbol.Capability;
import zaltevo.v0701api01.symbol.Cluster;
import zaltevo.v0701api01.symbol.ClusterRef;
import zaltevo.v0701api01.symbol.Component;
import zaltevo.v0701api01.symbol.ComponentRef;
import zaltevo.v0701api01.symbol.Controller;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.Drive;
import zaltevo.v0701api01.symbol.DriveRef;
import zaltevo.v0701api01.symbol.FreeExtent;
import zaltevo.v0701api01.symbol.FreeExtentRef;
import zaltevo.v0701api01.symbol.Host;
import zaltevo.v0701api01.symbol.HostPort;
import zaltevo.v0701api01.symbol.HostPortRef;
import zaltevo.v0701api01.symbol.HostRef;
import zaltevo.v0701api01.symbol.LUNMapping;
import zaltevo.v0701api01.symbol.LUNMappingRef;
import zaltevo.v0701api01.symbol.ObjectBundle;
import zaltevo.v0701api01.symbol.PremiumFeature;
import zaltevo.v0701api01.symbol.StorageArray;
import zaltevo.v0701api01.symbol.StoragePoolBundle;
import zaltevo.v0701api01.symbol.Tray;
import zaltevo.v0701api01.symbol.TrayRef;
import zaltevo.v0701api01.symbol.UnicodeTranslator;
import zaltevo.v0701api01.symbol.Volume;
import zaltevo.v0701api01.symbol.VolumeGroup;
import zaltevo.v0701api01.symbol.VolumeGroupRef;
import zaltevo.v0701api01.symbol.VolumeRef;

import java.util.Vector;

/**
 * StorageArrayInfo provides a wrapper around StorageArray that
 * provides additional symbol resolution, info rollup, information hiding,
 * and convenience methods.
 */
public class StorageArrayInfo extends StorageArray implements ManagementObjectVersion
{
   /**
    * Builds the storage array info and its object graph from an object bundle.
    */
   public StorageArrayInfo(ObjectBundle objects)
   {
      // The superclass must be built first, and instance field initializers run only after it
      // returns, so m_ObjectGraph and m_Ref already exist when buildObjectGraph runs on the next
      // line.
      super(objects.getSa());

      // Build an object graph with the symbol references in the StorageArray objects
      // swizzled into references to the resolved objects.
      buildObjectGraph(objects);
      // This must follow buildObjectGraph: swizzleReferences reads the m_*Ref arrays it fills,
      // which are still null before that and would make the first length read throw
      // NullPointerException. Every kind is also registered before any resolution starts, so a
      // drive can resolve its tray, or a volume its group, whatever order the kinds are swizzled
      // in.
      swizzleReferences(m_ObjectGraph);

      // Level 1 trace of how many objects the graph reports after both build and swizzle have
      // finished.
      Trace.println(1, "StorageArrayInfo Number of objects in graph = " + m_ObjectGraph.size());
   }

   //================================================================================
   // Public methods
   //================================================================================
   public boolean areAnyPremiumFeaturesEnabled()
   {
      // Starting at false means an empty feature array reports false.
      boolean enabled = false;
      PremiumFeature[] premFeatures = getPremiumFeatures();
      for (int i = 0; i < premFeatures.length; i++)
      {
      	// Only the enabled flag is checked. For flags [off, on, off] the loop stops at index 1 and
      	// returns true without reading index 2.
      	if (premFeatures[i].getIsEnabled())
	      {
            enabled = true;
            break;
	      }
      }

      return enabled;
   }
   
   /**
    * Get the version string for the application firmware.
    */
   public String getAppVersionString()
   {
      // The raw application version from the array's SaInfo is handed to Convert.toVersionString.
      // The boot and firmware getters below use the same path on their own fields.
      return Convert.toVersionString(super.getSaInfo().getAppVersion());
   }

   /**
    * Get the version string for the boot firmware.
    */
   public String getBootVersionString()
   {
      return Convert.toVersionString(super.getSaInfo().getBootVersion());
   }

   /**
    * Get ClusterInfo from a ClusterRef.
    */
   public ClusterInfo getClusterInfoFor(ClusterRef ref)
   {
      ClusterInfo clusterInfo = null;

      // The lookup key is rebuilt from the symbol ref's token, so it can match the
      // ManagementObjectReference recorded for the same object in buildObjectGraph.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      // The result is null when the token is not in the graph or resolves to an object of another
      // kind. instanceof is already false for null, so callers only need to handle a null return.
      if (mgrObject != null && mgrObject instanceof ClusterInfo)
      {
         clusterInfo = (ClusterInfo)mgrObject;
      }

      return clusterInfo;
   }
   
   /**
    * Return an array of ClusterInfo representing the storage clusters with
    * the storage array.
    */
   public ClusterInfo[] getClusterInfos()
   {
      // Returns the stored array itself, not a copy. It holds only the clusters that resolved
      // during swizzleReferences, and writes into it by a caller change what later calls see.
      return m_ClusterInfo;
   }

   /**
    * Get ComponentInfo from a ComponentRef.
    */
   public ComponentInfo getComponentInfoFor(ComponentRef ref)
   {
      ComponentInfo componentInfo = null;

      // Same lookup as getClusterInfoFor. A token naming, say, a drive yields null here because of
      // the ComponentInfo type check.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof ComponentInfo)
      {
         componentInfo = (ComponentInfo)mgrObject;
      }

      return componentInfo;
   }

   /**
    * Return an array of ComponentInfo representing the storage array
    * components.
    */
   public ComponentInfo[] getComponentInfos()
   {
      // Only components whose references resolved are in this array. It is the stored array, so
      // its length can be smaller than the bundle's component count.
      return m_ComponentInfo;
   }

   /**
    * Get ControllerInfo from a ControllerRef.
    */
   public ControllerInfo getControllerInfoFor(ControllerRef ref)
   {
      ControllerInfo controllerInfo = null;

      // Uses the same token-to-graph lookup as the other getXxxInfoFor methods, returning null for
      // unknown or mismatched tokens.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof ControllerInfo)
      {
         controllerInfo = (ControllerInfo)mgrObject;
      }

      return controllerInfo;
   }

   /**
    * Return an array of ControllerInfo representing the storage array
    * controllers.
    */
   public ControllerInfo[] getControllerInfos()
   {
      // Stored array of resolved controllers, handed out directly rather than copied.
      return m_ControllerInfo;
   }

   /**
    * Get the DriveInfo at a particular tray # and slot, or null if there is none.
    */
   public DriveInfo getDriveInfoAtTraySlot(int trayNo, int slotNo)
   {
      // A linear scan over the resolved drives. Each call costs one pass, and an empty drive array
      // returns null at once.
      DriveInfo driveInfo = null;
      LocationInfo location = null;

      for (int i=0; i<m_DriveInfo.length; i++)
      {
         driveInfo = m_DriveInfo[i];
         location = driveInfo.getLocationInfo();
         // Both values must match. For trayNo 2 and slotNo 5, a drive in tray 1 slot 5 is passed
         // over. The tray is compared by getTrayId, not by array position, and the first drive in
         // array order that matches is returned.
         if ((location.getSlot() == slotNo) && (location.getTrayInfo().getTrayId() == trayNo))
         {
            return driveInfo;
         }
      }

      return null;
   }
   
   /**
    * Get DriveInfo from a DriveRef.
    */
   public DriveInfo getDriveInfoFor(DriveRef ref)
   {
      DriveInfo driveInfo = null;

      // Resolves through the shared graph. The result is the same DriveInfo instance held in
      // m_DriveInfo, not a new wrapper.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof DriveInfo)
      {
         driveInfo = (DriveInfo)mgrObject;
      }

      return driveInfo;
   }
   
   /**
    * Return an array of DriveInfo representing the storage array
    * drives.
    */
   public DriveInfo[] getDriveInfos()
   {
      // The stored array, holding only drives that resolved when the object was built.
      return m_DriveInfo;
   }
   
   /**
    * Return an array of DriveInfo representing the storage array
    * drives in a specfied VolumeGroup. 
    */
   public DriveInfo[] getDriveInfosInVolGroup(VolumeGroupRef volGroupRef)
   {
      // The capacity is set to the total drive count, the largest the result can be, so the Vector
      // never has to grow during the scan.
      Vector drivesInGroup = new Vector(m_DriveInfo.length);
      VolumeGroupInfo volGroupInfo = null;
      DriveInfo resultDrives[] = null;
      
      for (int i = 0; i < m_DriveInfo.length; i++)
      {
         volGroupInfo = m_DriveInfo[i].getVolumeGroupInfo();
         // A drive with no volume group is skipped. The others are kept when their group's
         // reference equals the argument by equals, not by identity.
         if (volGroupInfo != null && volGroupInfo.getReference().equals(volGroupRef))
         {
             drivesInGroup.addElement(m_DriveInfo[i]);
         }
      }
      
      // Create the destination of the appropriate length
      resultDrives = new DriveInfo[drivesInGroup.size()];

      // Now convert the vector to our array.
      drivesInGroup.copyInto(resultDrives);

      // Return the result.
      return resultDrives;
   }

   /**
    * Get FreeExtentInfo from a FreeExtentRef.
    */
   public FreeExtentInfo getFreeExtentInfoFor(FreeExtentRef ref)
   {
      FreeExtentInfo freeExtentInfo = null;

      // Same token-based lookup. A free extent that failed to resolve during construction is not
      // in m_FreeExtentInfo either way.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof FreeExtentInfo)
      {
         freeExtentInfo = (FreeExtentInfo)mgrObject;
      }

      return freeExtentInfo;
   }

   /**
    * Return an array of FreeExtentInfo representing the storage array free
    * extents.
    */
   public FreeExtentInfo[] getFreeExtentInfos()
   {
      // The stored array of resolved free extents, returned without copying.
      return m_FreeExtentInfo;
   }
   
   /**
    * Return an array of FreeExtentInfo representing the storage array
    * FreeExtents in a specified VolumeGroup.
    */
   public FreeExtentInfo[] getFreeExtentInfosInVolGroup(VolumeGroupRef volGroupRef)
   {
      // Follows the same filter-then-copy steps as getDriveInfosInVolGroup, applied to the free
      // extents.
      Vector freeExtentsInGroup = new Vector(m_FreeExtentInfo.length);
      VolumeGroupInfo volGroupInfo = null;
      FreeExtentInfo resultFreeExtents[] = null;
      
      for (int i = 0; i < m_FreeExtentInfo.length; i++)
      {
         volGroupInfo = m_FreeExtentInfo[i].getVolumeGroupInfo();
         // Free extents whose getVolumeGroupInfo is null are left out.
         if (volGroupInfo != null && volGroupInfo.getReference().equals(volGroupRef))
         {
             freeExtentsInGroup.addElement(m_FreeExtentInfo[i]);
         }
      }
      
      // Create the destination of the appropriate length
      resultFreeExtents = new FreeExtentInfo[freeExtentsInGroup.size()];

      // Now convert the vector to our array.
      freeExtentsInGroup.copyInto(resultFreeExtents);

      // Return the result.
      return resultFreeExtents;
   }

   /**
    * Get the version string for the firmware.
    */
   public String getFwVersionString()
   {
      // The firmware version field is formatted the same way as the application and boot versions.
      return Convert.toVersionString(super.getSaInfo().getFwVersion());
   }
   
   /**
    * Get HostInfo from a HostRef.
    */
   public HostInfo getHostInfoFor(HostRef ref)
   {
      HostInfo hostInfo = null;

      // Null for an unknown token or one that names a non-host object.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof HostInfo)
      {
         hostInfo = (HostInfo)mgrObject;
      }

      return hostInfo;
   }
   
   /**
    * Return an array of HostInfo objects represting the hosts attached to
    * the storage array.
    */
   public HostInfo[] getHostInfos()
   {
      // The stored host array, built from the storage pool bundle's hosts that resolved.
      return m_HostInfo;
   }

   /**
    * Get HostPortInfo from a HostPortRef.
    */
   public HostPortInfo getHostPortInfoFor(HostPortRef ref)
   {
      HostPortInfo hostPortInfo = null;

      // Same lookup as the other getXxxInfoFor methods, typed to HostPortInfo.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof HostPortInfo)
      {
         hostPortInfo = (HostPortInfo)mgrObject;
      }

      return hostPortInfo;
   }
   
   /**
    * Return an array of HostPortInfo objects represting the host
    * Ports attached to the storage array.
    */
   public HostPortInfo[] getHostPortInfos()
   {
      // The stored array of resolved host ports, returned directly.
      return m_HostPortInfo;
   }

   /**
    * Get LunMappingInfo object for a LUNMappingRef.
    */
   public LunMappingInfo getLunMappingInfoFor(LUNMappingRef ref)
   {
      LunMappingInfo lunMappingInfo = null;

      // Same lookup as the other getXxxInfoFor methods. A LUN mapping token resolves here only if
      // it was registered by buildObjectGraph.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof LunMappingInfo)
      {
         lunMappingInfo = (LunMappingInfo)mgrObject;
      }

      return lunMappingInfo;
   }
   
   /**
    * Return an array of LunMappingInfo representing the LUN mappings of
    * the storage array.
    */
   public LunMappingInfo[] getLunMappingInfos()
   {
      // The stored array of resolved LUN mappings.
      return m_LunMappingInfo;
   }

   /**
    * Return the ManagementObjectReference for this object.
    */
   public ManagementObjectReference getReference()
   {
      // m_Ref holds the value from its field initializer; nothing in this class reassigns it.
      return m_Ref;
   }

   /**
    * Get TrayInfo object for a TrayRef.
    */
   public TrayInfo getTrayInfoFor(TrayRef ref)
   {
      TrayInfo trayInfo = null;

      // Token lookup through the shared graph, null for unknown or non-tray tokens.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof TrayInfo)
      {
         trayInfo = (TrayInfo)mgrObject;
      }

      return trayInfo;
   }
   
   /**
    * Return an array of TrayInfo representing the storage arrray trays.
    */
   public TrayInfo[] getTrayInfos()
   {
      // The stored array of resolved trays. Drives refer to the same TrayInfo instances through
      // their location info.
      return m_TrayInfo;
   }

   /**
    * Get the user assigned label, converted to a string.
    */
   public String getUserAssignedLabel()
   {
      // The label's raw value from SaInfo is converted to a Java String by UnicodeTranslator.
      return UnicodeTranslator.getString(super.getSaInfo().getStorageArrayLabel().getValue());
   }
   
   /**
    * Get VolumeGroupInfo from a VolumeGroupRef.
    */
   public VolumeGroupInfo getVolumeGroupInfoFor(VolumeGroupRef ref)
   {
      VolumeGroupInfo volGrpInfo = null;

      // Token lookup against the graph. The returned group is what the volume, drive and free
      // extent filters compare their own group references to.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof VolumeGroupInfo)
      {
         volGrpInfo = (VolumeGroupInfo)mgrObject;
      }

      return volGrpInfo;
   }
      
   /**
    * Return an array of VolumeGroupInfo representing the storage arrray volume
    * groups.
    */
   public VolumeGroupInfo[] getVolumeGroupInfos()
   {
      // The stored array of resolved volume groups.
      return m_VolumeGroupInfo;
   }

   /**
    * Get VolumeInfo from a VolumeRef.
    */
   public VolumeInfo getVolumeInfoFor(VolumeRef ref)
   {
      VolumeInfo volumeInfo = null;

      // Token lookup. Resolved volumes are the same instances that getVolumeInfos and
      // getVolumeInfosInVolGroup return.
      ManagementObjectReference thisRef = new ManagementObjectReference(ref.getRefToken());
      ManagementObjectVersion mgrObject = m_ObjectGraph.resolveReference(thisRef);
      if (mgrObject != null && mgrObject instanceof VolumeInfo)
      {
         volumeInfo = (VolumeInfo)mgrObject;
      }

      return volumeInfo;
   }
   
   /**
    * Return an array of VolumeInfo representing the storage arrray volumes.
    */
   public VolumeInfo[] getVolumeInfos()
   {
      // The stored array of resolved volumes.
      return m_VolumeInfo;
   }

   /**
    * Return an array of VolumeInfo representing the storage array
    * Volumes in a specified VolumeGroup.
    */
   public VolumeInfo[] getVolumeInfosInVolGroup(VolumeGroupRef volGroupRef)
   {
      // Same filter as the drive version, applied to the volumes. The capacity equals the total
      // volume count.
      Vector volumesInGroup = new Vector(m_VolumeInfo.length);
      VolumeGroupInfo volGroupInfo = null;
      VolumeInfo resultVolumes[] = null;
      
      for (int i = 0; i < m_VolumeInfo.length; i++)
      {
         volGroupInfo = m_VolumeInfo[i].getVolumeGroupInfo();
         // Volumes with no volume group never match. The others must have a group whose reference
         // equals the argument.
         if (volGroupInfo != null && volGroupInfo.getReference().equals(volGroupRef))
         {
            volumesInGroup.addElement(m_VolumeInfo[i]);
         }
      }
      
      // Create the destination of the appropriate length
      resultVolumes = new VolumeInfo[volumesInGroup.size()];

      // Now convert the vector to our array.
      volumesInGroup.copyInto(resultVolumes);

      // Return the result.
      return resultVolumes;
   }

   /**
    * isCapabilityEnabled returns true if the capability feature
    * <code>cap</code> (expressed as the integer value of on the
    * symbol to be enabled) is enabled on this storage array.
    */
   public boolean isCapabilityEnabled(int cap)
   {
      // Starting at false means an array with no capabilities reports false for any cap.
      boolean isEnabled = false;
      
      Capability[] caps = getCapabilities();
      for (int i = 0; i < caps.length; i++)
      {
      	// Matches on the capability's integer value. For cap 3 and values [1, 3, 7], the loop
      	// stops at index 1 and returns true.
      	if (caps[i].getValue() == cap)
	      {
            isEnabled = true;
            break;
	      }
      }

      return isEnabled;
   }
   
   /**
    * isRoot determines whether or not this object is the root of a tree.
    * For StorageArrayInfo this is always true.
    */
   public boolean isRoot()
   {
      // Always true here, because this object sits at the top of the graph it builds.
      return true;
   }

   /**
    * swizzleReferences resolves all of the references collected while building
    * the object graph into the referenced info objects.
    */
   public void swizzleReferences(ObjectGraph objectGraph)
   {
      // One Vector collects the resolved objects for every kind in turn. It is emptied after each
      // copy so entries of one kind never reach the next kind's array.
      Vector validRefs = new Vector();

      // Swizzle each reference in the list.  If a particular reference can't be resolved, then
      // remove it from being returned by getXXXInfos().

      m_ComponentInfo = new ComponentInfo[m_ComponentRef.length];
      // The temporary array is index-aligned with m_ComponentRef. Slots for null or unresolved
      // refs stay null, but they disappear when the array is replaced after the loop.
      for (int i=0; i<m_ComponentInfo.length; i++)
      {
         // A null reference is logged at trace level 0 only, not to stderr, and contributes
         // nothing to the result.
         if (!m_ComponentRef[i].isNull())
         {
            // The cast throws ClassCastException if the graph returns an object of another type
            // for this reference. A reference the graph cannot find yields null and is handled
            // below.
            m_ComponentInfo[i] = (ComponentInfo)m_ObjectGraph.resolveReference(m_ComponentRef[i]);
            if (m_ComponentInfo[i] != null)
            {
               // Each resolved object resolves its own references against the same shared graph
               // before it is kept.
               m_ComponentInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_ComponentInfo[i]);
            }
            else
            {
               // An unresolvable reference is reported both on stderr and in the trace, with its
               // raw bytes from Trace.bytesToString. The entry is dropped instead of stopping
               // construction.
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad ComponentRef " + Trace.bytesToString(m_ComponentRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null ComponentRef ");
         }
      }
      // Compaction: with refs [A, B, C] where B fails to resolve, the new array is [A, C]. Order
      // is kept and the null slot is gone.
      m_ComponentInfo = new ComponentInfo[validRefs.size()];
      validRefs.copyInto(m_ComponentInfo);
      validRefs.removeAllElements();
      
      // Controllers go through the same resolve, self-swizzle and compact steps as components.
      m_ControllerInfo = new ControllerInfo[m_ControllerRef.length];
      for (int i=0; i<m_ControllerInfo.length; i++)
      {
         if (!m_ControllerRef[i].isNull())
         {
            m_ControllerInfo[i] = (ControllerInfo)m_ObjectGraph.resolveReference(m_ControllerRef[i]);
            if (m_ControllerInfo[i] != null)
            {
               m_ControllerInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_ControllerInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad ControllerRef " + Trace.bytesToString(m_ControllerRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null ControllerRef ");
         }
      }
      m_ControllerInfo = new ControllerInfo[validRefs.size()];
      validRefs.copyInto(m_ControllerInfo);
      validRefs.removeAllElements();
      
      // Drives go through the same steps. getDriveInfoAtTraySlot and getDriveInfosInVolGroup only
      // ever see the drives kept here.
      m_DriveInfo = new DriveInfo[m_DriveRef.length];
      for (int i=0; i<m_DriveInfo.length; i++)
      {
         if (!m_DriveRef[i].isNull())
         {
            m_DriveInfo[i] = (DriveInfo)m_ObjectGraph.resolveReference(m_DriveRef[i]);
            if (m_DriveInfo[i] != null)
            {
               m_DriveInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_DriveInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad DriveRef " + Trace.bytesToString(m_DriveRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null DriveRef ");
         }
      }
      // The drive array shrinks to the resolved count, so its length can be less than the bundle's
      // drive count.
      m_DriveInfo = new DriveInfo[validRefs.size()];
      validRefs.copyInto(m_DriveInfo);
      validRefs.removeAllElements();
      
      // Volumes are resolved and compacted the same way.
      m_VolumeInfo = new VolumeInfo[m_VolumeRef.length];
      for (int i=0; i<m_VolumeInfo.length; i++)
      {
         if (!m_VolumeRef[i].isNull())
         {
            m_VolumeInfo[i] = (VolumeInfo)m_ObjectGraph.resolveReference(m_VolumeRef[i]);
            if (m_VolumeInfo[i] != null)
            {
               m_VolumeInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_VolumeInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad VolumeRef " + Trace.bytesToString(m_VolumeRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null VolumeRef ");
         }
      }
      m_VolumeInfo = new VolumeInfo[validRefs.size()];
      validRefs.copyInto(m_VolumeInfo);
      validRefs.removeAllElements();
      
      // Volume groups are resolved and compacted the same way.
      m_VolumeGroupInfo = new VolumeGroupInfo[m_VolumeGroupRef.length];
      for (int i=0; i<m_VolumeGroupInfo.length; i++)
      {
         if (!m_VolumeGroupRef[i].isNull())
         {
            m_VolumeGroupInfo[i] = (VolumeGroupInfo)m_ObjectGraph.resolveReference(m_VolumeGroupRef[i]);
            if (m_VolumeGroupInfo[i] != null)
            {
               m_VolumeGroupInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_VolumeGroupInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad VolumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null VolumeGroupRef ");
         }
      }
      m_VolumeGroupInfo = new VolumeGroupInfo[validRefs.size()];
      validRefs.copyInto(m_VolumeGroupInfo);
      validRefs.removeAllElements();
      
      // Free extents are resolved and compacted the same way, with their own error text.
      m_FreeExtentInfo = new FreeExtentInfo[m_FreeExtentRef.length];
      for (int i=0; i<m_FreeExtentInfo.length; i++)
      {
         if (!m_FreeExtentRef[i].isNull())
         {
            m_FreeExtentInfo[i] = (FreeExtentInfo)m_ObjectGraph.resolveReference(m_FreeExtentRef[i]);
            if (m_FreeExtentInfo[i] != null)
            {
               m_FreeExtentInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_FreeExtentInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad freeExtentRef " + Trace.bytesToString(m_FreeExtentRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null FreeExtentRef ");
         }
      }
      m_FreeExtentInfo = new FreeExtentInfo[validRefs.size()];
      validRefs.copyInto(m_FreeExtentInfo);
      validRefs.removeAllElements();
      
      // Trays are resolved and compacted the same way.
      m_TrayInfo = new TrayInfo[m_TrayRef.length];
      for (int i=0; i<m_TrayInfo.length; i++)
      {
         if (!m_TrayRef[i].isNull())
         {
            m_TrayInfo[i] = (TrayInfo)m_ObjectGraph.resolveReference(m_TrayRef[i]);
            if (m_TrayInfo[i] != null)
            {
               m_TrayInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_TrayInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad trayRef " + Trace.bytesToString(m_TrayRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null TrayRef ");
         }
      }
      m_TrayInfo = new TrayInfo[validRefs.size()];
      validRefs.copyInto(m_TrayInfo);
      validRefs.removeAllElements();
      
      // Clusters from the storage pool bundle go through the same resolve, self-swizzle and
      // compact sequence.
      m_ClusterInfo = new ClusterInfo[m_ClusterRef.length];
      for (int i=0; i<m_ClusterRef.length; i++)
      {
         if (!m_ClusterRef[i].isNull())
         {
            m_ClusterInfo[i] = (ClusterInfo)objectGraph.resolveReference(m_ClusterRef[i]);
            if (m_ClusterInfo[i] != null)
            {
               m_ClusterInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_ClusterInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad clusterRef " + Trace.bytesToString(m_ClusterRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null clusterRef ");
         }
      }
      m_ClusterInfo = new ClusterInfo[validRefs.size()];
      validRefs.copyInto(m_ClusterInfo);
      validRefs.removeAllElements();
      
      // Hosts follow the same sequence.
      m_HostInfo = new HostInfo[m_HostRef.length];
      for (int i=0; i<m_HostRef.length; i++)
      {
         if (!m_HostRef[i].isNull())
         {
            m_HostInfo[i] = (HostInfo)objectGraph.resolveReference(m_HostRef[i]);
            if (m_HostInfo[i] != null)
            {
               m_HostInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_HostInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad hostRef " + Trace.bytesToString(m_HostRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null hostRef ");
         }
      }
      m_HostInfo = new HostInfo[validRefs.size()];
      validRefs.copyInto(m_HostInfo);
      validRefs.removeAllElements();
      
      // Host ports follow the same sequence.
      m_HostPortInfo = new HostPortInfo[m_HostPortRef.length];
      for (int i=0; i<m_HostPortRef.length; i++)
      {
         if (!m_HostPortRef[i].isNull())
         {
            m_HostPortInfo[i] = (HostPortInfo)objectGraph.resolveReference(m_HostPortRef[i]);
            if (m_HostPortInfo[i] != null)
            {
               m_HostPortInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_HostPortInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad hostPortRef " + Trace.bytesToString(m_HostPortRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null hostPortRef ");
         }
      }
      m_HostPortInfo = new HostPortInfo[validRefs.size()];
      validRefs.copyInto(m_HostPortInfo);
      validRefs.removeAllElements();
      
      // LUN mappings are the last kind processed.
      m_LunMappingInfo = new LunMappingInfo[m_LunMappingRef.length];
      for (int i=0; i<m_LunMappingRef.length; i++)
      {
         if (!m_LunMappingRef[i].isNull())
         {
            m_LunMappingInfo[i] = (LunMappingInfo)objectGraph.resolveReference(m_LunMappingRef[i]);
            if (m_LunMappingInfo[i] != null)
            {
               m_LunMappingInfo[i].swizzleReferences(m_ObjectGraph);
               validRefs.addElement(m_LunMappingInfo[i]);
            }
            else
            {
               String errorText = new String("**** StorageArrayInfo: Object graph contains bad lunMappingRef " + Trace.bytesToString(m_LunMappingRef[i].getRawRef()));
               System.err.println(errorText);
               Trace.println(0, errorText);
            }
         }
         else
         {
            Trace.println(0, "**** StorageArrayInfo: Object graph contains a null lunMappingRef ");
         }
      }
      m_LunMappingInfo = new LunMappingInfo[validRefs.size()];
      validRefs.copyInto(m_LunMappingInfo);
      // After this the Vector is empty, and every getXxxInfos array holds only resolved objects. A
      // further call rebuilds all of them from the same m_*Ref arrays.
      validRefs.removeAllElements();
   }
   
   /**
    * Returns a fixed label that does not identify which array this is.
    */
   public String toString()
   {
      return "StorageArrayInfo";
   }

   //================================================================================
   // Private data
   //================================================================================
   private ObjectGraph              m_ObjectGraph         = new ObjectGraph();

   /**
    * Created by its field initializer and returned by getReference. Nothing here assigns it
    * afterwards.
    */
   private ManagementObjectReference m_Ref                = new ManagementObjectReference();

   /**
    * Each m_*Ref array is filled by buildObjectGraph in bundle order. Its paired m_*Info array is
    * set only by swizzleReferences and can end up shorter.
    */
   private ManagementObjectReference[] m_ComponentRef;
   private ComponentInfo[]             m_ComponentInfo;

   private ManagementObjectReference[] m_ControllerRef;
   private ControllerInfo[]            m_ControllerInfo;

   private ManagementObjectReference[] m_DriveRef;
   private DriveInfo[]                 m_DriveInfo;

   private ManagementObjectReference[] m_VolumeRef;
   private VolumeInfo[]                m_VolumeInfo;

   private ManagementObjectReference[] m_VolumeGroupRef;
   private VolumeGroupInfo[]           m_VolumeGroupInfo;

   private ManagementObjectReference[] m_FreeExtentRef;
   private FreeExtentInfo[]            m_FreeExtentInfo;

   private ManagementObjectReference[] m_TrayRef;
   private TrayInfo[]                  m_TrayInfo;

   // Storage pool symbols
   private ManagementObjectReference[] m_ClusterRef;
   /**
    * Cluster, host, host port and LUN mapping data comes from the bundle's StoragePoolBundle
    * rather than from its top-level arrays.
    */
   private ClusterInfo[]               m_ClusterInfo;

   private ManagementObjectReference[] m_HostRef;
   private HostInfo[]                  m_HostInfo;

   private ManagementObjectReference[] m_HostPortRef;
   private HostPortInfo[]              m_HostPortInfo;

   private ManagementObjectReference[] m_LunMappingRef;
   private LunMappingInfo[]            m_LunMappingInfo;


	//================================================================================
   // private methods
   //================================================================================

	/**
    * buildObjectGraph is a helper function that converts the object bundle of arrays
    * of symbols into an object graph.  It also builds the reference lists which
    * swizzleReferences resolves afterwards.
      */
	private void buildObjectGraph(ObjectBundle objects)
	{
      // The locals are working variables, overwritten on each pass of the loops below.
      Tray trays[]= null;
      TrayInfo trayInfo = null;
      Drive drives[] = null;
      DriveInfo driveInfo = null;
      Component comps[] = null;
      ComponentInfo compInfo = null;
      Controller controller[] = null;
      ControllerInfo controllerInfo = null;
      Volume vols[] = null;
      VolumeInfo volumeInfo = null;
      VolumeGroup volGroups[] = null;
      VolumeGroupInfo volumeGroupInfo = null;
      StoragePoolBundle storagePoolBundle = null;
      Cluster[]     clusters      = null;
      ClusterInfo   clusterInfo   = null;
      Host[]        hosts         = null;
      HostInfo      hostInfo      = null;
      HostPort[]    hostPorts     = null;
      HostPortInfo  hostPortInfo  = null;
      LUNMapping[]  lunMappings   = null;
      LunMappingInfo lunMappingInfo = null;
      FreeExtent fes[] = null;
      FreeExtentInfo freeExtentInfo = null;

      // Wrap each symbol in its info object, add it to the object graph and remember
      // its reference; swizzleReferences resolves these references later.

      // Trays
      trays = objects.getTray();
      // Sized to the symbol count so that m_TrayRef[i] corresponds to trays[i].
      m_TrayRef = new ManagementObjectReference[trays.length];
      for (int i=0; i<trays.length; i++)
      {
         trayInfo = new TrayInfo(trays[i]);
         m_ObjectGraph.updateManagementObject(trayInfo);
         // The recorded reference is what swizzleReferences later passes to resolveReference to
         // get this TrayInfo back.
         m_TrayRef[i] = trayInfo.getReference();
      }
      
      // Drives.
      drives = objects.getDrive();
      // Drives are registered the same way, index-aligned with the bundle's drive array.
      m_DriveRef = new ManagementObjectReference[drives.length];
      for (int i=0; i<drives.length; i++)
      {
         driveInfo = new DriveInfo(drives[i]);
         m_ObjectGraph.updateManagementObject(driveInfo);
         m_DriveRef[i] = driveInfo.getReference();
      }
     
      // Components.
      comps = objects.getComponent();
      // Components are registered the same way.
      m_ComponentRef = new ManagementObjectReference[comps.length];
      for (int i=0; i<comps.length; i++)
      {
         compInfo = new ComponentInfo(comps[i]);
         m_ObjectGraph.updateManagementObject(compInfo);
         m_ComponentRef[i] = compInfo.getReference();
      }
      
      // Controllers
      controller = objects.getController();
      // Controllers are registered the same way.
      m_ControllerRef = new ManagementObjectReference[controller.length];
      for (int i=0; i<controller.length; i++)
      {
         controllerInfo = new ControllerInfo(controller[i]);
         m_ObjectGraph.updateManagementObject(controllerInfo);
         m_ControllerRef[i] = controllerInfo.getReference();
      }

      // Volumes
      vols = objects.getVolume();
      // Volumes are registered the same way.
      m_VolumeRef = new ManagementObjectReference[vols.length];
      for (int i=0; i<vols.length; i++)
      {
         volumeInfo = new VolumeInfo(vols[i]);
         m_ObjectGraph.updateManagementObject(volumeInfo);
         m_VolumeRef[i] = volumeInfo.getReference();
      }
      
      // Volume Groups
      volGroups = objects.getVolumeGroup();
      // Volume groups get their own index-aligned reference array.
      m_VolumeGroupRef = new ManagementObjectReference[volGroups.length];
      for (int i=0; i<volGroups.length; i++)
      {
         volumeGroupInfo = new VolumeGroupInfo(volGroups[i]);
         m_ObjectGraph.updateManagementObject(new VolumeGroupInfo(volGroups[i]));
         m_VolumeGroupRef[i] = volumeGroupInfo.getReference();
      }

      // Free Extent
      fes = objects.getFreeExtent();
      // Free extents are registered the same way, one reference per extent symbol.
      m_FreeExtentRef = new ManagementObjectReference[fes.length];
      for (int i = 0; i < fes.length; ++i)
      {
         freeExtentInfo = new FreeExtentInfo(fes[i]);
         m_ObjectGraph.updateManagementObject(freeExtentInfo);
         m_FreeExtentRef[i] = freeExtentInfo.getReference();
      }

      // Storage Pool symbols
      storagePoolBundle = objects.getStoragePoolBundle();

      // Clusters come from the storage pool bundle rather than directly from the object bundle.
      clusters = storagePoolBundle.getCluster();
      m_ClusterRef = new ManagementObjectReference[clusters.length];
      for (int i = 0; i < clusters.length; ++i)
      {
         clusterInfo = new ClusterInfo(clusters[i]);
         m_ObjectGraph.updateManagementObject(clusterInfo);
         m_ClusterRef[i] = clusterInfo.getReference();
      }

      // Hosts are registered from the storage pool bundle.
      hosts = storagePoolBundle.getHost();
      m_HostRef = new ManagementObjectReference[hosts.length];
      for (int i = 0; i < hosts.length; ++i)
      {
         hostInfo = new HostInfo(hosts[i]);
         m_ObjectGraph.updateManagementObject(hostInfo);
         m_HostRef[i] = hostInfo.getReference();
      }

      // Host ports are registered from the storage pool bundle.
      hostPorts = storagePoolBundle.getHostPort();
      m_HostPortRef = new ManagementObjectReference[hostPorts.length];
      for (int i = 0; i < hostPorts.length; ++i)
      {
         hostPortInfo = new HostPortInfo(hostPorts[i]);
         m_ObjectGraph.updateManagementObject(hostPortInfo);
         m_HostPortRef[i] = hostPortInfo.getReference();
      }

      // LUN mappings are the last symbols added. After this every kind is in the graph, so
      // swizzleReferences can resolve references between any of them.
      lunMappings = storagePoolBundle.getLunMapping();
      m_LunMappingRef = new ManagementObjectReference[lunMappings.length];
      for (int i = 0; i < lunMappings.length; ++i)
      {
         lunMappingInfo = new LunMappingInfo(lunMappings[i]);
         m_ObjectGraph.updateManagementObject(lunMappingInfo);
         m_LunMappingRef[i] = lunMappingInfo.getReference();
      }
	}
}
