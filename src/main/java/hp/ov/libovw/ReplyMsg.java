/*
 * Sends and reads a reply on a MsgChannel. send writes the ChannelMsg part, then the status and
 * the shared session id, and flushes. receive reads the base part, then the status, then a second
 * int that it keeps in extra.
 */
package hp.ov.libovw;

// Define a Reply Msg

class ReplyMsg extends ChannelMsg 
{
 int status;
 /**
  * Shared by every reply, and -1 until setSessionId is called.
  */
 static int sessionId = -1;
 int extra;
 int flags;
 boolean done;

 ReplyMsg() {this(0);} // usual constructor
 ReplyMsg (int theStatus)
 {
  super.setId(290816);
  status = theStatus;
  flags = 0;
  done = false;
 }

 //------------------------------------------------------------------

 boolean isDone() {return done;}

 //------------------------------------------------------------------

 static void setSessionId (int id)
 {
  sessionId = id;
 }

 //------------------------------------------------------------------

 int sendAndWait (MsgChannel msgChan) throws LibOvwException
 {
  msgChan.setReplyMsgAndWaitForReply (this);
  // Cleared after the channel call returns; the result is always 0.
  done=false;
  return 0;
 }

 //------------------------------------------------------------------

 int send (MsgChannel msgChan)
 {
  done=true;
  msgChan.setReplyMsg(this);
  super.send(msgChan);
  msgChan.sendInt (status);
  msgChan.sendInt (sessionId);
  msgChan.flushQueue();
  return 0;
 }

 //------------------------------------------------------------------

 int receive (MsgChannel msgChan)
 {
  super.receive (msgChan);
  status = msgChan.receiveInt();
  extra = msgChan.receiveInt();
  done = false;
  return 0;
 }
}
