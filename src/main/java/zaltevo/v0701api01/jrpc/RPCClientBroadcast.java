package zaltevo.v0701api01.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

//
// An RPC broadcast client class. This is a simple RPC client, but it uses
// a new interface to handle the reply synchronization. Rather than the
// common synchronous call method, the broadcast client uses a reply handler,
// and will loop while a server is responding up to the timeout window.
//
// This only supports UDP broadcasts.
//
//

public class RPCClientBroadcast extends RPCClientGeneric {

   /**
    * Length of the whole listening window, not a timeout per packet.
    */
   private static final int DEFAULT_TIMEOUT=25;          // Whole call timeout (seconds)

   private long m_Timeout=DEFAULT_TIMEOUT*1000;          // whole call timeout (mSecs)
                                                         // 0 for no timeout
   private InetAddress[] m_ServerAddresses;              // Server IP addr(s) for RPC service
   private int m_ServerPort;                             // Server port for RPC service
   private UDPChannel m_Channel;
   private int m_Xid;

   public RPCClientBroadcast(int program,int version,int serverPort)
      throws RPCError,IOException {

         super(program,version);
         // A single xid is taken at construction and reused by every broadcast() call, so late
         // replies to an earlier broadcast still match.
         m_Xid=getNextXid();
         m_ServerPort=serverPort;
         m_Channel=new UDPChannel(new DatagramSocket());
         m_ServerAddresses=new InetAddress[1];
         // Limited broadcast address; setAddress or setAddresses replaces it.
         m_ServerAddresses[0]=InetAddress.getByName("255.255.255.255");

   }


   //
   // The broadcast method takes one extra parameter over the base class call:
   // the 'reply' handler. The handler will be called for each valid server
   // response which is received. The call completes after the timeout period
   // has elapsed
   //
   public synchronized void broadcast(int procedure,XDRType args,XDRType retn,
      RPCBroadcastReplyHandler reply_handler) throws RPCError,IOException {

         boolean done=false;
         UDPMessageBundle umsg=null;
         UDPMessageBundle imsg=null;
         XDRMessageIOV message=null;

         message=buildRequestMsg(procedure,m_Xid,args);
         for(int i=0;i<m_ServerAddresses.length;i++) {

            Trace.printf(4,"Sending RPC broadcast to %o\n",m_ServerAddresses[i]);
            umsg=new UDPMessageBundle(message,m_ServerAddresses[i],m_ServerPort);
            m_Channel.sendMsg(umsg);

         }
         //
         // Once all the messages have been sent, we loop a timeout count, adjusted
         // for the time taken to process the responses themselves, and routing the
         // actual payload messages off to the message handler
         //
         Date start_time=new Date();
         // The loop ends only when the window runs out. With m_Timeout 0 it never ends, because
         // only the timeout check sets done.
         while(!done) {

            //
            // If we aren't being deaf until the end of time, we need to figure
            // out if we have actually timed out, or not. If we have, we just
            // fall out of the while loop still holding whatever we have so far.
            //
            if(m_Timeout>0) {

               long delta=(new Date()).getTime()-start_time.getTime();
               if(delta>m_Timeout) {
                  done=true;
                  continue;
               }
               else {
                  // Shortens the socket wait to the time left, plus 1 ms so the value cannot be 0,
                  // which would mean wait forever. Example: 25000 ms window, 24000 elapsed, socket
                  // timeout 1001.
                  m_Channel.setTimeout(((int)(m_Timeout-delta))+1);
               }

            }

            //
            // If we are still going under these timing controls, we can pull down
            // the next message
            //
            if(!done) {

               //
               // Read the next packet; any failure (timeout, bad reply) is
               // ignored and we keep listening
               //
               try {

                  imsg=m_Channel.receiveMsg();
                  Trace.printf(4,"Broadcast reply from %o\n",imsg.getAddress());
                  // retn is decoded in place, so the handler must copy anything it wants to keep
                  // before the next reply overwrites it.
                  processReplyMsg(imsg.getMsg(),m_Xid,retn);
                  reply_handler.processReply(imsg.getAddress(),retn);

               }

               catch(Exception exp) {

               }

            }

         } // while(!done)

   }

   public void close() throws IOException {

      m_Channel.close();
      m_Channel=null;

   }


   /**
    * Closes the channel if close() was never called.
    */
   protected void finalize() throws Throwable {

      if(m_Channel!=null) {
         m_Channel.close();
      }

   }

   public InetAddress getLocalAddress() {

      return m_Channel.getLocalAddress();

   }


   public void setAddress(InetAddress address) {

      m_ServerAddresses=new InetAddress[1];
      m_ServerAddresses[0]=address;

   }



   /**
    * The array is stored by reference, not copied; each address gets its own copy of the request.
    */
   public void setAddresses(InetAddress[] addresses) {

      m_ServerAddresses=addresses;

   }


   public void setTimeout(int seconds) throws IOException {

      // Example: 10 seconds gives a 10000 ms window. Zero also clears the socket timeout, so
      // receives block with no limit.
      m_Timeout=seconds*1000;
      if(seconds==0) {
         m_Channel.setTimeout(0);
      }

   }


   //
   // Not supported for broadcasts; broadcast() sends and receives
   // the messages itself.
   //
   public XDRMessageIOV transact(XDRMessageIOV message,int xid) throws RPCError,IOException {

      throw new RPCError(RPCError.INTERNAL_ERROR);

   }

}
