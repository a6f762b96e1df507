package zaltevo.v0701api01.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

//
// The RPC client base class. This is the generic implementation, designed to
// be sub-classed to provide the actual protocol-specific operations
//
//

public abstract class RPCClientGeneric {

   /**
    * Byte offset of the credential in an encoded call: six 4-byte ints (xid, msg type, rpc
    * version, program, version, procedure) = 24.
    */
   private static final int CLIENT_AUTH_OFFSET=24;

   private int m_Program;                             // RPC program number
   private int m_Version;                             // RPC program version
   private int m_NextXid;                             // Sequential transaction numbers
   private RPCAuthGenerator m_AuthGenerator;          // Authorization generator
   private RPCOpaqueAuth m_NullVerifier;              // The null verifier for call messages

   public RPCClientGeneric(int program,int version) {

      m_Program=program;
      m_Version=version;
      // Xids start at the current epoch second so a restarted client is unlikely to repeat recent
      // xids.
      m_NextXid=(int)((new Date()).getTime()/1000);
      m_AuthGenerator=new RPCNullAuthGenerator();
      m_NullVerifier=new RPCOpaqueAuth();
      m_NullVerifier.getType().setValue(RPCAuthType.AUTH_NONE);
      m_NullVerifier.setInfo(new byte[0]);

   }


   /**
    * Encodes header and args with the initial credential, then lets the auth generator see the
    * whole message and overwrites the credential at offset 24.
    */
   protected XDRMessageIOV buildRequestMsg(int procedure,int xid,XDRType args)
      throws RPCError {

         XDROutputStream xdr=new XDROutputStream();
         RPCMsg msg=new RPCMsg();
         RPCOpaqueAuth auth=null;
         XDRMessageIOV message=null;

         //
         // We need to build up the entire request message, all except for the
         // authorization information. The auth data has a second build pass,
         // at which point we will have all of the current data to generate the
         // authorization data.
         //
         msg.setXid(xid);
         // 0 marks a call message; processReplyMsg expects 1 in replies.
         msg.getBody().getMsgType().setValue(0);     // call message
         msg.getBody().getCallMsg().setRpcVersion(RPCMsgConstants.VERSION);
         msg.getBody().getCallMsg().setProgramNo(m_Program);
         msg.getBody().getCallMsg().setVersionNo(m_Version);
         msg.getBody().getCallMsg().setProcedure(procedure);
         msg.getBody().getCallMsg().setVerifier(m_NullVerifier);
         //
         // The authorization data is the one component which is again more generic
         // in the RPC transaction. In some cases, it originates from a seed value
         // (so is self-contained), while in the usual case it is based upon the
         // contents of the remainder of the message.
         //
         auth=m_AuthGenerator.getInitialAuthData();
         msg.getBody().getCallMsg().setCredential(auth);
         //
         // With the full message defined, dump out the first pass of the XDR
         // data, which now places the initial auth creds
         //
         msg.xdrEncode(xdr);
         // Args must be encoded before getFinalAuthData, because the final auth may depend on the
         // full message.
         args.xdrEncode(xdr);
         message=xdr.getMessage();
         //
         // Now we run the generation logic for the authorization information
         //
         auth=m_AuthGenerator.getFinalAuthData(auth,message);

         //
         // Now that we have our new auth info, replace the existing auth info with
         // these entries, at the expected offset
         //
         xdr.setPosition(CLIENT_AUTH_OFFSET);
         auth.xdrEncode(xdr);

         Trace.printf(4,"Sending call message; xid=%d, proc=%d\n",
            new Integer(xid),new Integer(procedure));
         if(Trace.isTracing(6)) {
            RPCDebug.dumpIOV(6,message);
         }

         return message;

   }

   /**
    * Synchronized, so only one call per client is in flight at a time; each call takes a new xid.
    */
   public synchronized void call(int procedure,XDRType args,XDRType retn)
      throws RPCError,IOException {

         int xid=getNextXid();
         XDRMessageIOV message=null;
         XDRMessageIOV reply=null;

         message=buildRequestMsg(procedure,xid,args);
         reply=transact(message,xid);
         processReplyMsg(reply,xid,retn);

   }


   public abstract void close() throws IOException;

   public abstract InetAddress getLocalAddress();


   protected synchronized int getNextXid() {

      return(m_NextXid++);

   }


   /**
    * Decodes retn only on a matching accepted success reply with an AUTH_NONE verifier. Every
    * other case throws, and retn may then be left partly filled or unchanged.
    */
   protected void processReplyMsg(XDRMessageIOV message,int xid,XDRType retn)
      throws RPCError {

         RPCMsg msg=null;
         XDRInputStream xdr=null;

         msg=new RPCMsg();

         Trace.printf(4,"Processing reply message for xid=%d\n",new Integer(xid));
         if(Trace.isTracing(5)) {
            RPCDebug.dumpIOV(5,message);
         }

         xdr=new XDRInputStream(message);
         msg.xdrDecode(xdr);

         //
         // Check to see if we have the correct reply message
         //
         if(msg.getXid()==xid) {
            if(msg.getBody().getMsgType().getValue()==1) {     // reply message

               //
               // Everything is as expected so far, so we now need to check for
               // issues in the server reply packet
               //
               if(msg.getBody().getReplyMsg().getStatus().getValue()==0) {     // reply accepted
                  // Only the null verifier is accepted; any other flavor throws BAD_VERIFIER.
                  if(msg.getBody().getReplyMsg().getAcceptedReply().getVerifier()
                     .getType().getValue()==RPCAuthType.AUTH_NONE) {

                        //
                        // All the header information is good. So now we check to see the
                        // acceptance state of the server. Most of these are going to be
                        // signalled as exceptions, but for the success case we can go
                        // ahead and pull in the return streams and we are finished
                        //
                        switch(msg.getBody().getReplyMsg().getAcceptedReply().getBody()
                           .getStatus().getValue()) {

                           case 0:     // MSG_SUCCESS
                              retn.xdrDecode(xdr);
                              break;

                           case 1:
                              throw new RPCError(RPCError.PROG_UNAVAILABLE);
                           case 2:
                              throw new RPCError(RPCError.PROG_MISMATCH);
                           case 3:
                              throw new RPCError(RPCError.PROC_UNAVAILABLE);
                           case 4:     // GARBAGE_ARGS
                              throw new RPCError(RPCError.ARGS_REJECTED);
                           default:
                              throw new RPCError(RPCError.SYSTEM_ERROR);
                        }

                     } // verifier is AUTH_NONE
                  else {
                     throw new RPCError(RPCError.BAD_VERIFIER);
                  }

               } // reply accepted
               else {
                  throw new RPCError(RPCError.REQUEST_REJECTED);
               }

            } // reply message
            else {
               throw new RPCError(RPCError.PROTOCOL_ERROR);
            }

         } // if(msg.getXid()==xid)
         else {
            throw new RPCError(RPCError.PROTOCOL_ERROR);
         }

   }


   /**
    * Package-private; outside callers go through RPCClient.setAuthGenerator.
    */
   synchronized void setAuthGenerator(RPCAuthGenerator generator) {

      m_AuthGenerator=generator;

   }


   public abstract void setTimeout(int seconds) throws IOException;

   //
   // This is the actual transaction semantics: send the request message and
   // return the reply message for the given xid.
   //
   public abstract XDRMessageIOV transact(XDRMessageIOV message,int xid) throws RPCError,IOException;


}
