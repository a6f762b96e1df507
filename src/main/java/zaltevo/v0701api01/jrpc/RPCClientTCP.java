package zaltevo.v0701api01.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

//
// The TCP implementation of the RPC client, sending and receiving messages
// over a TCPChannel.
//
//

class RPCClientTCP extends RPCClientGeneric {

   /**
    * In seconds; applied as soon as the socket is open.
    */
   private static final int DEFAULT_TIMEOUT=25;        // Default channel timeout

   private TCPChannel m_Channel;

   RPCClientTCP(InetAddress server,int program,int version,
      int serverPort)  throws RPCError,IOException {

      super(program,version);
      prepareConnection(server,serverPort);

   }

   public void close() throws IOException {

      m_Channel.close();
      m_Channel=null;

   }


   protected void finalize() throws Throwable {

      if(m_Channel!=null) {
         m_Channel.close();
      }

   }

   public InetAddress getLocalAddress() {

      return m_Channel.getLocalAddress();

   }

   //
   // Open the socket to the server and set the default timeout
   //
   private void prepareConnection(InetAddress address,int port) throws IOException {

      // The connect happens in the constructor, so connection failures come out of construction as
      // IOException.
      m_Channel=new TCPChannel(new Socket(address,port));
      setTimeout(DEFAULT_TIMEOUT);

   }

   //
   // The timeout is passed on to the underlying channel.
   //
   public void setTimeout(int seconds) throws IOException {

      m_Channel.setTimeout(seconds);

   }


   /**
    * Returns the next message on the channel with this xid. Replies for other xids, such as late
    * replies to earlier calls that timed out, are dropped, as in RPCClientUDP.
    */
   public XDRMessageIOV transact(XDRMessageIOV message,int xid) throws RPCError,IOException {

      m_Channel.sendMsg(message);
      XDRMessageIOV reply=m_Channel.receiveMsg();
      while(new XDRInputStream(reply).getInt()!=xid) {
         reply=m_Channel.receiveMsg();
      }
      return(reply);

   }

}
