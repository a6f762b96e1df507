/*
 * Holds two media-scan switches: whether scanning is enabled and whether parity validation is
 * enabled. It writes them to XDR as two booleans in that order.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class VolumeMediaScanParams
    implements XDRType, SYMbolAPIConstants {

    /*
     * private declarations
     */
    private boolean enable;
    private boolean parityValidationEnable;
    
    /*
     * constructor
     */
    public VolumeMediaScanParams() {}

    /**
     * Copies both flags by value, so unlike the descriptor copy constructors this one shares
     * nothing with the source.
     */
    public VolumeMediaScanParams(VolumeMediaScanParams copy){
        enable = copy.enable;
        parityValidationEnable = copy.parityValidationEnable;
    }

    /*
     * get methods
     */
    public boolean getEnable(){
        return enable;
    }
    
    public boolean getParityValidationEnable(){
        return parityValidationEnable;
    }
    /*
     * set methods
     */
    public void setEnable(boolean newEnable){
        enable = newEnable;
    }
    
    public void setParityValidationEnable(boolean newParityValidationEnable){
        parityValidationEnable = newParityValidationEnable;
    }

    /*
     * xdr methods
     */
    public void xdrDecode(XDRInputStream inputStream) throws RPCError {
        
        // The order must match xdrEncode, enable first and parity validation second. Swapping them
        // on one side swaps the meaning of the two flags.
        enable = inputStream.getBoolean();
        parityValidationEnable = inputStream.getBoolean();
    }

    public void xdrEncode(XDROutputStream outputStream) throws RPCError {

        // Writes the same two booleans in the same order that xdrDecode reads.
        outputStream.putBoolean(enable);
        outputStream.putBoolean(parityValidationEnable);
    }
}
