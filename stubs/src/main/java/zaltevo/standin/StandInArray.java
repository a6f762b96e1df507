/*
 * Stand-in for the disk array, which can't be had here: serves the array's RPC program over TCP
 * with the plug-in's own jrpc and symbol classes, on 127.0.0.1 port 2463 unless the arguments
 * name another address and port. Each connection speaks for the controller it bound to.
 */
package zaltevo.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zaltevo.trace.Trace;
import zaltevo.v0701api01.jrpc.RPCAcceptedReplyBody;
import zaltevo.v0701api01.jrpc.RPCCallMsg;
import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.RPCMsg;
import zaltevo.v0701api01.jrpc.RPCMsgType;
import zaltevo.v0701api01.jrpc.TCPChannel;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDRMessageIOV;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;
import zaltevo.v0701api01.jrpc.XDRint;
import zaltevo.v0701api01.jrpc.XDRlong;
import zaltevo.v0701api01.symbol.*;

public class StandInArray
{
    /** Procedures that only read, so they need no password. */
    private static final List<Integer> READS = Arrays.asList(1, 2, 6, 32, 33, 34, 39, 40, 41, 42, 43, 44, 48, 51,
        52, 53, 54, 57, 59, 61, 65, 79, 84);
    /** Procedures whose result is a ReturnCodeWithRef. */
    private static final List<Integer> WITH_REF = Arrays.asList(62, 65, 66, 67, 73, 77);

    public final ArrayModel model = new ArrayModel();
    private final InetSocketAddress m_Address;
    private final List<Socket> m_Sockets = new ArrayList<Socket>();
    private ServerSocket m_Server;
    private Thread m_Acceptor;

    public StandInArray(InetAddress address, int port)
    {
        m_Address = new InetSocketAddress(address, port);
    }

    public static void main(String[] args) throws IOException
    {
        InetAddress address = InetAddress.getByName(args.length > 0 ? args[0] : "127.0.0.1");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : SYMbolAPIConstants.PORT;
        StandInArray array = new StandInArray(address, port);
        array.start();
        System.out.println("Stand-in array on " + address.getHostAddress() + ":" + port + ", array id "
            + Trace.bytesToString(array.model.saInfo.getSaId().getWorldWideName()) + ", controllers A "
            + Trace.bytesToString(array.model.controllers.get(0).getControllerRef().getRefToken()) + ", B "
            + Trace.bytesToString(array.model.controllers.get(1).getControllerRef().getRefToken()));
    }

    public void start() throws IOException
    {
        m_Server = new ServerSocket();
        m_Server.setReuseAddress(true);
        m_Server.bind(m_Address);
        m_Acceptor = new Thread("StandInArray " + m_Address) {
            public void run()
            {
                try {
                    while (true)
                        serve(m_Server.accept());
                } catch (IOException closed) {
                }
            }
        };
        m_Acceptor.start();
    }

    /** Frees the port and drops every connection. */
    public void close() throws IOException, InterruptedException
    {
        m_Server.close();
        // the port is free only once the thread blocked in accept has left it
        m_Acceptor.join();
        synchronized (m_Sockets) {
            for (Socket s : m_Sockets) {
                // reset rather than close, so no connection of this array lingers on the port
                s.setSoLinger(true, 0);
                s.close();
            }
            m_Sockets.clear();
        }
    }

    private void serve(final Socket socket)
    {
        synchronized (m_Sockets) {
            m_Sockets.add(socket);
        }
        Thread connection = new Thread("StandInArray " + socket.getRemoteSocketAddress()) {
            /** Index of the controller this connection is bound to. */
            private int m_Controller;

            public void run()
            {
                try {
                    TCPChannel channel = new TCPChannel(socket);
                    while (true) {
                        XDRMessageIOV reply = answer(channel.receiveMsg());
                        if (reply != null)
                            channel.sendMsg(reply);
                    }
                } catch (Exception e) {
                    Trace.println(4, "Stand-in array connection ended: " + e);
                } finally {
                    synchronized (m_Sockets) {
                        m_Sockets.remove(socket);
                    }
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            private XDRMessageIOV answer(XDRMessageIOV message) throws RPCError, InterruptedException
            {
                XDRInputStream in = new XDRInputStream(message);
                RPCMsg call = new RPCMsg();
                call.xdrDecode(in);
                RPCCallMsg header = call.getBody().getCallMsg();
                if (call.getBody().getMsgType().getValue() != RPCMsgType.CALL)
                    return null;
                RPCMsg reply = new RPCMsg();
                reply.setXid(call.getXid());
                reply.getBody().getMsgType().setValue(RPCMsgType.REPLY);
                RPCAcceptedReplyBody status = reply.getBody().getReplyMsg().getAcceptedReply().getBody();
                XDROutputStream out = new XDROutputStream();
                synchronized (model) {
                    XDRType result = null;
                    if (header.getProgramNo() != SYMbolAPIClientV1.PROGRAM_NUMBER) {
                        status.getStatus().setValue(1);
                    } else if (header.getVersionNo() != SYMbolAPIClientV1.PROGRAM_VERSION) {
                        status.getStatus().setValue(2);
                        status.getVersions().setLow(SYMbolAPIClientV1.PROGRAM_VERSION);
                        status.getVersions().setHigh(SYMbolAPIClientV1.PROGRAM_VERSION);
                    } else {
                        int procedure = header.getProcedure();
                        try {
                            result = READS.contains(procedure) || authorized(message, header) ? call(procedure, in)
                                : code(procedure, 30);
                        } catch (ArrayModel.Refused e) {
                            result = code(procedure, e.code);
                        } catch (RPCError e) {
                            status.getStatus().setValue(4);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            status.getStatus().setValue(5);
                        }
                    }
                    reply.xdrEncode(out);
                    if (result != null)
                        result.xdrEncode(out);
                }
                return out.getMessage();
            }

            private XDRType call(int procedure, XDRInputStream in) throws RPCError, InterruptedException
            {
                ArrayModel m = model;
                switch (procedure) {
                case 1:
                    return m.discoverControllers(m_Controller);
                case 2: {
                    Controller c = m.find(read(in, new ControllerDescriptor()).getControllerRef(), Controller.class);
                    if (c == null)
                        return code(procedure, 32);
                    m_Controller = m.controllers.indexOf(c);
                    break;
                }
                case 3:
                    m.assignVolumeGroupOwnership(read(in, new VolumeGroupOwnershipUpdateDescriptor()));
                    break;
                case 4:
                    m.assignDrivesAsHotSpares(read(in, new XDRint()).getValue());
                    break;
                case 5:
                case 8:
                    m.setHotSpares(read(in, new DriveRefList()), procedure == 5);
                    break;
                case 6:
                    return m.getVolumeCandidates(read(in, new VolumeCandidateRequest()));
                case 7:
                    m.createVolume(read(in, new VolumeCreationDescriptor()));
                    break;
                case 9:
                    m.deleteVolume(read(in, new VolumeRef()));
                    break;
                case 10:
                case 24:
                case 25:
                case 36:
                    m.setControllerState(read(in, new ControllerRef()), procedure);
                    break;
                case 11:
                case 13:
                case 37:
                    m.setDriveState(read(in, new DriveRef()), procedure);
                    break;
                case 12:
                    m.startVolumeFormat(read(in, new VolumeRef()));
                    break;
                case 14:
                case 15:
                    m.download(procedure, read(in, new FirmwareUpdateDescriptor()), "the controllers");
                    break;
                case 16:
                    m.resetMel();
                    break;
                case 17:
                case 18:
                    m.setVolumeGroupOffline(read(in, new VolumeGroupRef()), procedure == 17);
                    break;
                case 19:
                    m.startDriveReconstruction(read(in, new DriveRef()));
                    break;
                case 20:
                    m.startVolumeGroupDefrag(read(in, new VolumeGroupRef()));
                    break;
                case 21:
                    m.startVolumeGroupExpansion(read(in, new VolumeGroupExpansionDescriptor()));
                    break;
                case 22:
                    m.startVolumeRAIDMigration(read(in, new VolumeRAIDMigrationDescriptor()));
                    break;
                case 23:
                    m.startVolumeSegmentSizing(read(in, new VolumeSegmentSizingDescriptor()));
                    break;
                case 26:
                    m.setSACacheParams(read(in, new SACacheParamsUpdateDescriptor()));
                    break;
                case 27:
                    m.setSAUserLabel(read(in, new UserAssignedLabel()));
                    break;
                case 28:
                    m.setControllerTime(m_Controller, read(in, new XDRlong()).getValue());
                    break;
                case 29:
                    m.setVolumeCacheParams(read(in, new VolumeCacheParamsUpdateDescriptor()));
                    break;
                case 30:
                    m.setVolumeParams(read(in, new VolumeParamsUpdateDescriptor()));
                    break;
                case 31:
                    m.setVolumeUserLabel(read(in, new VolumeLabelUpdateDescriptor()));
                    break;
                case 32:
                    m.locatingArray = true;
                    break;
                case 33:
                    m.locate(read(in, new DriveRefList()));
                    break;
                case 34:
                    m.locatingArray = false;
                    m.locatingDrives.clear();
                    break;
                case 57:
                    break;
                case 35:
                    m.setHostInterfaceParams(read(in, new InterfaceUpdateDescriptor()));
                    break;
                case 38:
                    m.forceVolumeGroupToOptimal(read(in, new VolumeGroupRef()));
                    break;
                case 39: {
                    IOInterfaceTypeDataList list = new IOInterfaceTypeDataList();
                    list.setInterfaces(m.controllers.get(m_Controller).getHostInterfaces());
                    return list;
                }
                case 40:
                    return m.getObjectGraph(m_Controller);
                case 41:
                    return number(m.getVolumeActionPercentComplete(read(in, new VolumeRef())));
                case 42:
                    return m.getRecoveryFailureList();
                case 43:
                    return m.getSAInfo(m_Controller);
                case 44:
                    return m.getVolumePerformanceInfo(m_Controller, read(in, new VolumeRefList()));
                case 45:
                    m.setSATrayPositions(read(in, new TrayPositionList()));
                    break;
                case 46:
                    m.setVolumeMediaScanParams(read(in, new VolumeMediaScanParamsUpdateDescriptor()));
                    break;
                case 47:
                    m.setSAMediaScanPeriod(read(in, new XDRint()).getValue());
                    break;
                case 48:
                    return m.getChangeInfo(read(in, new ChangeQueryDescriptor()));
                case 49:
                    m.clearSAConfiguration();
                    break;
                case 50:
                    m.autoSAConfiguration();
                    break;
                case 51:
                    return m.getMelExtent();
                case 52:
                case 53:
                    return m.getMelEntries(read(in, new MelExtent()), procedure == 53);
                case 54:
                    return m.getControllerNVSRAM(m_Controller, read(in, new NVSRAMRegionId()));
                case 55:
                    m.setControllerNVSRAM(m_Controller, read(in, new NVSRAMUpdateDescriptor()));
                    break;
                case 56:
                    m.setSAPassword(read(in, new EncryptedPassword()));
                    break;
                case 58:
                    m.startVolumeParityCheck(read(in, new VolumeRef()));
                    break;
                case 59:
                    return number(m.getParityCheckProgress(read(in, new VolumeRef())));
                case 66:
                    return withRef(m.createHost(read(in, new HostCreationDescriptor())));
                case 67:
                    return withRef(m.createCluster(read(in, new UserAssignedLabel())));
                case 68:
                case 70:
                case 74:
                    m.deleteTopologyElement(read(in, new SYMbolRef()));
                    break;
                case 69:
                case 71:
                    m.rename(read(in, new SYMbolRefWithUAL()));
                    break;
                case 72:
                    m.moveHost(read(in, new SYMbolRefPair()));
                    break;
                case 73:
                    return withRef(m.createHostPort(read(in, new HostPortCreationDescriptor())));
                case 75:
                    m.renameHostPort(read(in, new HostPortRenameDescriptor()));
                    break;
                case 76:
                    m.moveHostPort(read(in, new SYMbolRefPair()));
                    break;
                case 77:
                    return withRef(m.createLUNMapping(read(in, new LUNMappingCreationDescriptor())));
                case 78:
                    m.deleteLUNMapping(read(in, new LUNMappingRef()));
                    break;
                case 79: {
                    UnlabeledHostPorts ports = new UnlabeledHostPorts();
                    ports.setValue(m.unlabeledHostPorts.toArray(new HostPort[m.unlabeledHostPorts.size()]));
                    return ports;
                }
                case 80:
                    m.setHostPortType(read(in, new HostPortTypeUpdateDescriptor()));
                    break;
                case 81:
                    m.moveLUNMapping(read(in, new LUNMappingUpdateDescriptor()));
                    break;
                case 82:
                    read(in, new FeatureKey());
                    return code(procedure, 92);
                case 83:
                    m.disableFeature(read(in, new Capability()));
                    break;
                case 85: {
                    DriveFirmwareUpdateDescriptor d = read(in, new DriveFirmwareUpdateDescriptor());
                    Drive drive = m.find(d.getDriveRef(), Drive.class);
                    if (drive == null)
                        return code(procedure, 35);
                    m.download(procedure, d.getFirmwareUpdateDescriptor(), "drive in slot " + drive.getPhysicalLocation().getSlot());
                    break;
                }
                case 86: {
                    ESMFirmwareUpdateDescriptor d = read(in, new ESMFirmwareUpdateDescriptor());
                    Tray tray = m.find(d.getTrayRef(), Tray.class);
                    if (tray == null)
                        return code(procedure, 4);
                    m.download(procedure, d.getFirmwareUpdateDescriptor(), "the ESMs of tray " + tray.getTrayId());
                    break;
                }
                default:
                    return code(procedure, 15);
                }
                return code(procedure, 1);
            }
        };
        connection.setDaemon(true);
        connection.start();
    }

    /**
     * While a password is set a changing call must carry an AUTH_SYMBOL credential whose digest is
     * SHA1(password, SHA1(password, call)), the call taken with the digest's 20 bytes zeroed.
     */
    private boolean authorized(XDRMessageIOV message, RPCCallMsg header)
    {
        byte[] credential = header.getCredential().getInfo();
        if (model.password.length() == 0)
            return true;
        if (header.getCredential().getType().getValue() != SYMbolAPIConstants.AUTH_SYMBOL || credential.length < 20)
            return false;
        byte[] call = new byte[message.getMessageSize()];
        message.copyData(call);
        int digest = 32 + credential.length - 20;
        byte[] sent = Arrays.copyOfRange(call, digest, digest + 20);
        Arrays.fill(call, digest, digest + 20, (byte) 0);
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] password = UnicodeTranslator.getBytes(model.password);
            sha.update(password);
            byte[] inner = sha.digest(call);
            sha.update(password);
            return MessageDigest.isEqual(sha.digest(inner), sent);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private static <T extends XDRType> T read(XDRInputStream in, T argument) throws RPCError
    {
        argument.xdrDecode(in);
        return argument;
    }

    /** A ReturnCode, or a ReturnCodeWithRef for the procedures that answer with one. */
    private static XDRType code(int procedure, int value)
    {
        if (!WITH_REF.contains(procedure))
            return new ReturnCode(value);
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        result.getReturnCode().setValue(value);
        result.getRef().setRefToken(new byte[12]);
        return result;
    }

    private static ReturnCodeWithRef withRef(SYMbolRef ref)
    {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        result.getReturnCode().setValue(1);
        result.setRef(ref);
        return result;
    }

    private static XDRint number(int value)
    {
        XDRint result = new XDRint();
        result.setValue(value);
        return result;
    }
}
