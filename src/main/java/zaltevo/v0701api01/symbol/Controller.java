/*
 * Describes one controller and moves it to and from the XDR stream as a fixed sequence: active
 * flag, status, reference, physical location, identifying strings, a date, two memory sizes, four
 * counted arrays and two reserved byte blocks. xdrDecode and xdrEncode walk that sequence in
 * exactly the same order, so a field added, removed or reordered has to change in both, or later
 * fields will be read from the wrong bytes. Nested objects decode into the instances already held,
 * while arrays and strings are replaced on each decode. Accessors hand out the stored objects and
 * arrays themselves.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;

public class Controller
    implements XDRType, SYMbolAPIConstants
{
    private boolean                 active;
    /**
     * status, controllerRef and physicalLocation start as fresh instances because xdrDecode fills
     * them in place rather than allocating new ones.
     */
    private ControllerStatus        status                  = new ControllerStatus();
    private ControllerRef           controllerRef           = new ControllerRef();
    private Location                physicalLocation        = new Location();
    private String                  manufacturer;
    private long                    manufacturerDate;
    private String                  appVersion;
    private String                  bootVersion;
    private String                  productID;
    private String                  serialNumber;
    private String                  boardID;
    private int                     cacheMemorySize;
    private int                     processorMemorySize;
    /**
     * Array fields stay null until set or decoded; decoding always leaves them non-null, possibly
     * empty, and encoding treats null as an empty array.
     */
    private IOInterfaceTypeData[]   hostInterfaces;
    private IOInterfaceTypeData[]   driveInterfaces;
    private NetInterfaceTypeData[]  netInterfaces;
    private InventoryItem[]         inventory;
    /**
     * reserved1 is written and read as exactly 12 bytes with no length prefix, while reserved2 is
     * a variable-length opaque block.
     */
    private byte[]                  reserved1;
    private byte[]                  reserved2;

    /**
     * Leaves strings and arrays null and numbers at 0; encoding such an instance sends empty
     * arrays, while what happens to the null strings and reserved blocks depends on
     * XDROutputStream.
     */
    public Controller
    (
    )
    {

    }

    public Controller
    (
        Controller otherController
    )
    {
        // A shallow copy: the nested objects and the arrays are shared with the source, so
        // decoding into status, controllerRef or physicalLocation, or changing an array element,
        // affects both instances.
        active              = otherController.active;
        status              = otherController.status;
        controllerRef       = otherController.controllerRef;
        physicalLocation    = otherController.physicalLocation;
        manufacturer        = otherController.manufacturer;
        manufacturerDate    = otherController.manufacturerDate;
        appVersion          = otherController.appVersion;
        bootVersion         = otherController.bootVersion;
        productID           = otherController.productID;
        serialNumber        = otherController.serialNumber;
        boardID             = otherController.boardID;
        cacheMemorySize     = otherController.cacheMemorySize;
        processorMemorySize = otherController.processorMemorySize;
        hostInterfaces      = otherController.hostInterfaces;
        driveInterfaces     = otherController.driveInterfaces;
        netInterfaces       = otherController.netInterfaces;
        inventory           = otherController.inventory;
        reserved1           = otherController.reserved1;
        reserved2           = otherController.reserved2;
    }

    public boolean getActive
    (
    )
    {
        return active;
    }

    public String getAppVersion
    (
    )
    {
        return appVersion;
    }

    public String getBoardID
    (
    )
    {
        return boardID;
    }

    public String getBootVersion
    (
    )
    {
        return bootVersion;
    }

    public int getCacheMemorySize
    (
    )
    {
        return cacheMemorySize;
    }

    public ControllerRef getControllerRef
    (
    )
    {
        return controllerRef;
    }

    /**
     * Returns the stored array itself, so writes to its elements change this controller's state.
     */
    public IOInterfaceTypeData[] getDriveInterfaces
    (
    )
    {
        return driveInterfaces;
    }

    public IOInterfaceTypeData[] getHostInterfaces
    (
    )
    {
        return hostInterfaces;
    }

    public InventoryItem[] getInventory
    (
    )
    {
        return inventory;
    }

    public String getManufacturer
    (
    )
    {
        return manufacturer;
    }

    public long getManufacturerDate
    (
    )
    {
        return manufacturerDate;
    }

    public NetInterfaceTypeData[] getNetInterfaces
    (
    )
    {
        return netInterfaces;
    }

    public Location getPhysicalLocation
    (
    )
    {
        return physicalLocation;
    }

    public int getProcessorMemorySize
    (
    )
    {
        return processorMemorySize;
    }

    public String getProductID
    (
    )
    {
        return productID;
    }

    public byte[] getReserved1
    (
    )
    {
        return reserved1;
    }

    public byte[] getReserved2
    (
    )
    {
        return reserved2;
    }

    public String getSerialNumber
    (
    )
    {
        return serialNumber;
    }

    public ControllerStatus getStatus
    (
    )
    {
        return status;
    }

    public void setActive
    (
        boolean newActive
    )
    {
        active = newActive;
    }

    public void setAppVersion
    (
        String newAppVersion
    )
    {
        appVersion = newAppVersion;
    }

    public void setBoardID
    (
        String newBoardID
    )
    {
        boardID = newBoardID;
    }

    public void setBootVersion
    (
        String newBootVersion
    )
    {
        bootVersion = newBootVersion;
    }

    public void setCacheMemorySize
    (
        int newCacheMemorySize
    )
    {
        cacheMemorySize = newCacheMemorySize;
    }

    public void setControllerRef
    (
        ControllerRef newControllerRef
    )
    {
        controllerRef = newControllerRef;
    }

    public void setDriveInterfaces
    (
        IOInterfaceTypeData[] newDriveInterfaces
    )
    {
        driveInterfaces = newDriveInterfaces;
    }

    public void setHostInterfaces
    (
        IOInterfaceTypeData[] newHostInterfaces
    )
    {
        hostInterfaces = newHostInterfaces;
    }

    public void setInventory
    (
        InventoryItem[] newInventory
    )
    {
        inventory = newInventory;
    }

    public void setManufacturer
    (
        String newManufacturer
    )
    {
        manufacturer = newManufacturer;
    }

    public void setManufacturerDate
    (
        long newManufacturerDate
    )
    {
        manufacturerDate = newManufacturerDate;
    }

    public void setNetInterfaces
    (
        NetInterfaceTypeData[] newNetInterfaces
    )
    {
        netInterfaces = newNetInterfaces;
    }

    public void setPhysicalLocation
    (
        Location newPhysicalLocation
    )
    {
        physicalLocation = newPhysicalLocation;
    }

    public void setProcessorMemorySize
    (
        int newProcessorMemorySize
    )
    {
        processorMemorySize = newProcessorMemorySize;
    }

    public void setProductID
    (
        String newProductID
    )
    {
        productID = newProductID;
    }

    public void setReserved1
    (
        byte[] newReserved1
    )
    {
        reserved1 = newReserved1;
    }

    public void setReserved2
    (
        byte[] newReserved2
    )
    {
        reserved2 = newReserved2;
    }

    public void setSerialNumber
    (
        String newSerialNumber
    )
    {
        serialNumber = newSerialNumber;
    }

    public void setStatus
    (
        ControllerStatus newStatus
    )
    {
        status = newStatus;
    }

//-----------------------------------------------------------
    public void xdrDecode
    (
        XDRInputStream xdrIn
    )
        throws RPCError
    {
        int i;
        int arrayCount;

        // The read order here is the wire layout and must match xdrEncode step for step.
        active = xdrIn.getBoolean();

        status.xdrDecode( xdrIn );
        controllerRef.xdrDecode( xdrIn );
        physicalLocation.xdrDecode( xdrIn );

        // Strings are read one after another, so their order here alone decides which text lands
        // in which field.
        manufacturer = xdrIn.getString();

        // manufacturerDate is a long on both sides; its units are not interpreted here.
        manufacturerDate = xdrIn.getLong();

        appVersion = xdrIn.getString();
        bootVersion = xdrIn.getString();

        productID = xdrIn.getString();
        serialNumber = xdrIn.getString();
        boardID = xdrIn.getString();

        // Both memory sizes are read as raw ints with no range check.
        cacheMemorySize = xdrIn.getInt();
        processorMemorySize = xdrIn.getInt();

        // Each array arrives as an int count followed by that many encoded elements; a count of 0
        // or below yields an empty array, since the loop body never runs.
        arrayCount = xdrIn.getInt();
        ArrayList<IOInterfaceTypeData> hostList = new ArrayList<IOInterfaceTypeData>();
        for ( i = 0; i < arrayCount; i++ )
        {
            // Allocating a new element per entry gives each array slot its own object.
            IOInterfaceTypeData item = new IOInterfaceTypeData();
            item.xdrDecode( xdrIn );
            hostList.add( item );
        }
        // Collecting into a list and then converting gives an array of exact length; for example,
        // a count of 3 decodes three IOInterfaceTypeData entries into an array of length 3.
        hostInterfaces = hostList.toArray( new IOInterfaceTypeData[ hostList.size() ] );

        arrayCount = xdrIn.getInt();
        ArrayList<IOInterfaceTypeData> driveList = new ArrayList<IOInterfaceTypeData>();
        for ( i = 0; i < arrayCount; i++ )
        {
            IOInterfaceTypeData item = new IOInterfaceTypeData();
            item.xdrDecode( xdrIn );
            driveList.add( item );
        }
        driveInterfaces = driveList.toArray( new IOInterfaceTypeData[ driveList.size() ] );

        // Network interfaces use NetInterfaceTypeData, so this loop differs from the two above
        // only in its element type.
        arrayCount = xdrIn.getInt();
        ArrayList<NetInterfaceTypeData> netList = new ArrayList<NetInterfaceTypeData>();
        for ( i = 0; i < arrayCount; i++ )
        {
            NetInterfaceTypeData item = new NetInterfaceTypeData();
            item.xdrDecode( xdrIn );
            netList.add( item );
        }
        netInterfaces = netList.toArray( new NetInterfaceTypeData[ netList.size() ] );

        // Inventory is the last counted array; the reserved blocks follow directly after its final
        // element.
        arrayCount = xdrIn.getInt();
        ArrayList<InventoryItem> inventoryList = new ArrayList<InventoryItem>();
        for ( i = 0; i < arrayCount; i++ )
        {
            InventoryItem item = new InventoryItem();
            item.xdrDecode( xdrIn );
            inventoryList.add( item );
        }
        inventory = inventoryList.toArray( new InventoryItem[ inventoryList.size() ] );

        // Both reserved blocks are replaced, not filled in place, so arrays handed out earlier by
        // the getters keep their old bytes.
        reserved1 = xdrIn.getFixedOpaque( 12 );
        reserved2 = xdrIn.getVariableOpaque();
    }

    public void xdrEncode
    (
        XDROutputStream xdrOut
    )
        throws RPCError
    {
        int i;
        int arrayCount;

        // Written in the same order xdrDecode reads, with each nested object encoding itself at
        // its position.
        xdrOut.putBoolean( active );

        status.xdrEncode( xdrOut );
        controllerRef.xdrEncode( xdrOut );
        physicalLocation.xdrEncode( xdrOut );

        xdrOut.putString( manufacturer );

        xdrOut.putLong( manufacturerDate );

        xdrOut.putString( appVersion );
        xdrOut.putString( bootVersion );

        xdrOut.putString( productID );
        xdrOut.putString( serialNumber );
        xdrOut.putString( boardID );

        xdrOut.putInt( cacheMemorySize );
        xdrOut.putInt( processorMemorySize );

        // A null array is sent as count 0, so the receiving side decodes it as an empty array
        // rather than null.
        arrayCount = (hostInterfaces == null ) ? 0 : hostInterfaces.length;
        xdrOut.putInt( arrayCount );
        // Every element up to the length must be non-null, since each one is asked to encode
        // itself.
        for ( i = 0; i < arrayCount; i++ )
            hostInterfaces[ i ].xdrEncode( xdrOut );

        arrayCount = (driveInterfaces == null ) ? 0 : driveInterfaces.length;
        xdrOut.putInt( arrayCount );
        for ( i = 0; i < arrayCount; i++ )
            driveInterfaces[ i ].xdrEncode( xdrOut );

        arrayCount = (netInterfaces == null ) ? 0 : netInterfaces.length;
        xdrOut.putInt( arrayCount );
        for ( i = 0; i < arrayCount; i++ )
            netInterfaces[ i ].xdrEncode( xdrOut );

        arrayCount = (inventory == null ) ? 0 : inventory.length;
        xdrOut.putInt( arrayCount );
        for ( i = 0; i < arrayCount; i++ )
            inventory[ i ].xdrEncode( xdrOut );

        // The fixed size 12 must match getFixedOpaque(12) in xdrDecode.
        xdrOut.putFixedOpaque( reserved1, 12 );
        xdrOut.putVariableOpaque( reserved2 );
    }
}
