/*
 * Carries a full snapshot of storage array configuration over XDR: a long configuration
 * generation, the array record, seven counted arrays of trays, components, controllers, drives,
 * volume groups, volumes and free extents, and a storage pool bundle. Decode and encode visit
 * these in one fixed order, so reordering or adding a field on only one side shifts every later
 * field on the wire. The two single records are decoded into existing objects, while each array is
 * rebuilt from fresh elements.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

import java.util.ArrayList;

/**
 * ObjectBundle
 */
public class ObjectBundle implements XDRType, SYMbolAPIConstants {

    /**
     * The only long field; it is the first value on the wire in both directions.
     */
    private long configGeneration;
    private StorageArray sa;
    /**
     * The seven array fields stay null until decode or a setter fills them; encode treats null as
     * an empty array.
     */
    private Tray[] tray;
    private Component[] component;
    private Controller[] controller;
    private Drive[] drive;
    private VolumeGroup[] volumeGroup;
    private Volume[] volume;
    private FreeExtent[] freeExtent;
    private StoragePoolBundle storagePoolBundle;

    /**
     * Default constructor for ObjectBundle.
     */
    public ObjectBundle() {

        // Only sa and storagePoolBundle are allocated, because decode calls into them directly;
        // decode creates the arrays itself.
        sa = new StorageArray();
        storagePoolBundle = new StoragePoolBundle();
    }

    /**
     * Copies references only: sa, storagePoolBundle and every array are shared with src. Since sa
     * and storagePoolBundle are decoded in place, decoding into the copy acts on the same objects
     * src holds, while the arrays are replaced and so stop being shared.
     */
    public ObjectBundle(ObjectBundle src) {

        configGeneration = src.configGeneration;
        sa = src.sa;
        tray = src.tray;
        component = src.component;
        controller = src.controller;
        drive = src.drive;
        volumeGroup = src.volumeGroup;
        volume = src.volume;
        freeExtent = src.freeExtent;
        storagePoolBundle = src.storagePoolBundle;

    }

    public Component[] getComponent() {
        return component;
    }

    public long getConfigGeneration() {
        return configGeneration;
    }

    public Controller[] getController() {
        return controller;
    }

    public Drive[] getDrive() {
        return drive;
    }

    public FreeExtent[] getFreeExtent() {
        return freeExtent;
    }

    /**
     * Get storage array information.
     * @return StorageArray
     */
    public StorageArray getSa() {
        return sa;
    }

    public StoragePoolBundle getStoragePoolBundle() {
        return storagePoolBundle;
    }

    public Tray[] getTray() {
        return tray;
    }

    public Volume[] getVolume() {
        return volume;
    }

    public VolumeGroup[] getVolumeGroup() {
        return volumeGroup;
    }

    public void setComponent(Component[] pSet) {
        component = pSet;
    }

    public void setConfigGeneration(long pSet) {
        configGeneration = pSet;
    }

    public void setController(Controller[] pSet) {
        controller = pSet;
    }

    public void setDrive(Drive[] pSet) {
        drive = pSet;
    }

    public void setFreeExtent(FreeExtent[] pSet) {
        freeExtent = pSet;
    }

    public void setSa(StorageArray pSet) {
        sa = pSet;
    }

    public void setStoragePoolBundle(StoragePoolBundle pSet) {
        storagePoolBundle = pSet;
    }

    public void setTray(Tray[] pSet) {
        tray = pSet;
    }

    public void setVolume(Volume[] pSet) {
        volume = pSet;
    }

    public void setVolumeGroup(VolumeGroup[] pSet) {
        volumeGroup = pSet;
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        int i;
        int count;
        ArrayList list;

        configGeneration = xdr.getLong();
        sa.xdrDecode(xdr);
        // Each array section is a count followed by that many elements; for example a count of 2
        // here reads two Tray records and leaves tray with length 2, and a count of zero or less
        // gives an empty array.
        count = xdr.getInt();               //  size of tray array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            Tray item = new Tray();
            item.xdrDecode(xdr);
            list.add(item);
        }
        // toArray with a typed array of the exact size makes the cast to Tray[] hold; the same
        // pattern repeats for each section below.
        tray = (Tray[]) list.toArray(new Tray[list.size()]);
        count = xdr.getInt();               //  size of component array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            Component item = new Component();
            item.xdrDecode(xdr);
            list.add(item);
        }
        component = (Component[]) list.toArray(new Component[list.size()]);
        count = xdr.getInt();               //  size of controller array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            Controller item = new Controller();
            item.xdrDecode(xdr);
            list.add(item);
        }
        controller = (Controller[]) list.toArray(new Controller[list.size()]);
        count = xdr.getInt();               //  size of drive array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            Drive item = new Drive();
            item.xdrDecode(xdr);
            list.add(item);
        }
        drive = (Drive[]) list.toArray(new Drive[list.size()]);
        count = xdr.getInt();               //  size of volumeGroup array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            VolumeGroup item = new VolumeGroup();
            item.xdrDecode(xdr);
            list.add(item);
        }
        volumeGroup = (VolumeGroup[]) list.toArray(new VolumeGroup[list.size()]);
        count = xdr.getInt();               //  size of volume array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            Volume item = new Volume();
            item.xdrDecode(xdr);
            list.add(item);
        }
        volume = (Volume[]) list.toArray(new Volume[list.size()]);
        count = xdr.getInt();               //  size of freeExtent array
        list = new ArrayList();
        for (i = 0; i < count; i++) {
            FreeExtent item = new FreeExtent();
            item.xdrDecode(xdr);
            list.add(item);
        }
        freeExtent = (FreeExtent[]) list.toArray(new FreeExtent[list.size()]);
        // Decoded last, into the existing instance, so a null storagePoolBundle set through the
        // setter would throw here after all the arrays have already been replaced.
        storagePoolBundle.xdrDecode(xdr);
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        int i;
        int count;

        // The write order here must mirror xdrDecode step for step.
        xdr.putLong(configGeneration);
        sa.xdrEncode(xdr);
        // A null array writes count 0, so a bundle with no trays set still yields a valid section
        // that decodes to an empty array; a null element would throw when its xdrEncode is called.
        count = (tray == null) ? 0 : tray.length;
        xdr.putInt(count);                  //  size of tray array
        for (i = 0; i < count; i++) {
            tray[i].xdrEncode(xdr);
        }
        count = (component == null) ? 0 : component.length;
        xdr.putInt(count);                  //  size of component array
        for (i = 0; i < count; i++) {
            component[i].xdrEncode(xdr);
        }
        count = (controller == null) ? 0 : controller.length;
        xdr.putInt(count);                  //  size of controller array
        for (i = 0; i < count; i++) {
            controller[i].xdrEncode(xdr);
        }
        count = (drive == null) ? 0 : drive.length;
        xdr.putInt(count);                  //  size of drive array
        for (i = 0; i < count; i++) {
            drive[i].xdrEncode(xdr);
        }
        count = (volumeGroup == null) ? 0 : volumeGroup.length;
        xdr.putInt(count);                  //  size of volumeGroup array
        for (i = 0; i < count; i++) {
            volumeGroup[i].xdrEncode(xdr);
        }
        count = (volume == null) ? 0 : volume.length;
        xdr.putInt(count);                  //  size of volume array
        for (i = 0; i < count; i++) {
            volume[i].xdrEncode(xdr);
        }
        count = (freeExtent == null) ? 0 : freeExtent.length;
        xdr.putInt(count);                  //  size of freeExtent array
        for (i = 0; i < count; i++) {
            freeExtent[i].xdrEncode(xdr);
        }
        // Written last, after freeExtent, matching the read order; sa and storagePoolBundle must
        // both be non-null for encode to finish.
        storagePoolBundle.xdrEncode(xdr);
    }
}
