package zaltevo.v0701api01.jrpc;

import zaltevo.trace.Trace;

//
// This class provides quick access to the most common RPC debugging
// outputs, dumping message contents into the trace stream.
//
//

public class RPCDebug {

   public static void dumpIOV(int priority,XDRMessageIOV message) {

      int offset=0;
      int total=message.getMessageSize();
      int sindex=0;
      int nbytes;

      // Walks the buffers until total bytes are shown, clipping the last one. Example: total 10,
      // buffers of 8 and 8 dump 8 then 2.
      while(offset<total) {
         byte[] buffer=message.getBuffer(sindex);
         nbytes=Math.min(buffer.length,total-offset);
         Trace.printBuffer(priority,"IOV element "+sindex,buffer,0,nbytes);
         sindex++;
         offset+=nbytes;
      }

   }

}
