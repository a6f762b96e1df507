package zaltevo.v0701api01.jrpc;

import java.io.IOException;
import java.net.InetAddress;

//
// The RPC client class. This is a general purpose implementation, which will
// dispatch all calls to one of the specific implementations (TCP or UDP)
// as required by the caller, as specified at construction time
//
//

public class RPCClient {

   private RPCClientGeneric m_Client;

   //
   // Creates a TCP or UDP client for the given program/version at the
   // given server address and port.
   //
   public RPCClient(InetAddress server,int program,int version,
      int serverPort,boolean useTCP)  throws RPCError,IOException {

      // The transport is chosen once, at construction, and cannot change later.
      if(useTCP) {
         m_Client=new RPCClientTCP(server,program,version,serverPort);
      }
      else {
         m_Client=new RPCClientUDP(server,program,version,serverPort);
      }

   }

   public void call(int procedure,XDRType args,XDRType retn)
      throws RPCError,IOException {

         m_Client.call(procedure,args,retn);

   }


   /**
    * After close, m_Client is null, so any later call on this object throws NullPointerException.
    */
   public void close() throws IOException {

      m_Client.close();
      m_Client=null;

   }


   public InetAddress getLocalAddress() {

      return m_Client.getLocalAddress();

   }


   public void setAuthGenerator(RPCAuthGenerator generator) {

      m_Client.setAuthGenerator(generator);

   }

   //
   // Setting timeout has different semantics depending on the RPC protocol.
   // For RPCClientTCP this sets the timeout on the underlying channel, while
   // for RPCClientUDP it sets the timeout for the full transaction. The
   // timeout value is in seconds
   //
   public void setTimeout(int seconds) throws IOException {

      m_Client.setTimeout(seconds);

   }

}
