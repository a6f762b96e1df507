/*
 * Reads and writes an XDR counted array of FailureTypeEntry: a count comes first, then each entry
 * is encoded in order by its own union encoding.
 */
package zaltevo.v0701api01.symbol;

import zaltevo.v0701api01.jrpc.RPCError;
import zaltevo.v0701api01.jrpc.XDRInputStream;
import zaltevo.v0701api01.jrpc.XDROutputStream;
import zaltevo.v0701api01.jrpc.XDRType;

public class FailureTypeList
    implements XDRType, SYMbolAPIConstants
{
    private FailureTypeEntry[] failureList;

    public FailureTypeList() {}

    public FailureTypeList(FailureTypeList r) { failureList = r.failureList;}

    public FailureTypeEntry[] getFailureList() { return failureList;}

    public void setFailureList(FailureTypeEntry[] v) { failureList = v;}

    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        // A negative count makes the array allocation throw NegativeArraySizeException. A count of
        // 0 gives an empty array, not null.
        int len = in.getInt();
        failureList = new FailureTypeEntry[len];
        for(int count = 0; count < len; count++)
        {
            failureList[count] = new FailureTypeEntry();
            failureList[count].xdrDecode(in);
        }
    }

    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        // A null list is written as count 0 and reads back as an empty array. A null element
        // causes a NullPointerException.
        int len = failureList == null ? 0 : failureList.length;
        out.putInt(len);
        for(int count = 0; count < len; count++)
            failureList[count].xdrEncode(out);
    }
}
