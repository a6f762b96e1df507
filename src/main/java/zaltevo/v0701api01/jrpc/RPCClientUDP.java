package zaltevo.v0701api01.jrpc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

//
// The UDP implementation of the RPC client. This uses a DatagramSocket
// wrapped in a UDPChannel. Replies with a non-matching xid are discarded.
//
//

class RPCClientUDP extends RPCClientGeneric {

   private static final int DEFAULT_TIMEOUT=25;          // Whole call timeout (seconds)

   private long m_Timeout=DEFAULT_TIMEOUT*1000;          // whole call timeout (mSecs)
                                                         // 0 for no timeout
   private InetAddress m_ServerAddress;                  // Server IP addr for RPC service
   private int m_ServerPort;                             // Server port for RPC service
   private UDPChannel m_Channel;

   RPCClientUDP(InetAddress serverAddress,int program,int version,int serverPort)
      throws RPCError,IOException {

         super(program,version);

         //
         // Save off the server data components so we can make a datagram
         // for outbound packets when required
         //
         m_ServerAddress=serverAddress;
         m_ServerPort=serverPort;
         //
         // We need to create a DatagramSocket to be used for all our
         // inbound and outbound packet streams
         //
         m_Channel=new UDPChannel(new DatagramSocket());

   }


   public void close() throws IOException {

      m_Channel.close();
      m_Channel=null;

   }


   /**
    * Reads the xid from the first 4 big-endian bytes of the first buffer. Example: 00 00 01 02
    * gives 258. Shorter buffers give -1.
    */
   private int fetchXid(XDRMessageIOV message) {

      int xid;
      byte[] buffer=message.getBuffer(0);
      if(buffer.length<4) {
         xid=-1;
      }
      else {
         xid=((buffer[0]&0xff)<<24)|((buffer[1]&0xff)<<16)|
            ((buffer[2]&0xff)<<8)|(buffer[3]&0xff);
      }
      return xid;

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

   //
   // Sets the timeout for a whole transaction, in seconds; zero means no
   // timeout. The true response time can vary depending on the number of
   // responses which are skipped for different XIDs
   //
   public void setTimeout(int timeout) throws IOException {

      // Only the whole-transaction limit is stored here; transact sets the per-receive socket
      // timeout from what is left.
      m_Timeout=timeout*1000;
      if(timeout==0) {
         m_Channel.setTimeout(0);
      }

   }


   public XDRMessageIOV transact(XDRMessageIOV message,int xid) throws RPCError,IOException {

      boolean done=false;
      XDRMessageIOV retn=null;
      UDPMessageBundle msg_out=null;
      UDPMessageBundle msg_in=null;

      msg_out=new UDPMessageBundle(message,m_ServerAddress,m_ServerPort);
      // Sent once; there is no retransmit while waiting, so a lost request or reply ends in
      // TIMEOUT.
      m_Channel.sendMsg(msg_out);

      Date start_time=new Date();
      while(!done) {
         //
         // If we aren't being deaf until the end of time, we need to figure out if we
         // have actually timed out, or not. If we have, we have to throw
         //
         if(m_Timeout>0) {
            long delta=((new Date()).getTime())-start_time.getTime();
            if(delta>m_Timeout) {
               throw new RPCError(RPCError.TIMEOUT);
            }
            else {
               // Adds 1 ms so the socket timeout never reaches 0, which would mean block forever.
               m_Channel.setTimeout(((int)(m_Timeout-delta))+1);
            }
         }
         //
         // If we are still here, we can try reading the next packet. If we get
         // a packet with the incorrect Xid, then we toss it away and try again
         //
         msg_in=m_Channel.receiveMsg();
         retn=msg_in.getMsg();
         // Replies for other xids, such as late replies to earlier calls, are dropped and the wait
         // goes on.
         if(fetchXid(retn)!=xid) {
            retn=null;
         }
         else {
            done=true;
         }
      }
      return(retn);

   }

}
